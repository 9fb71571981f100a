/*
 * Adds each paper's weight to every one of its categories. The map keeps categories in the order
 * first met, and a paper with no categories adds nothing.
 */
package unnamed

/** Which topics the reader's reactions lean towards. */
object TasteProfile {

    /** Each category's summed weight over the weighted papers. */
    fun topicWeights(papers: List<Pair<Paper, Float>>): Map<String, Float> {
        val weights = LinkedHashMap<String, Float>()
        for ((paper, weight) in papers) {
            for (category in paper.categories) weights[category] = (weights[category] ?: 0f) + weight
        }
        return weights
    }
}

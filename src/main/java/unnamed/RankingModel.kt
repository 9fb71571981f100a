/*
 * Holds the pieces that score candidate papers from reader feedback. Vectorizer must be fitted on
 * texts before encode, and it turns each text into an L2-normalised SparseVector with ascending
 * indices. LogisticModel learns liking from those vectors, and TextModel keeps the two together so
 * a DigestResult can hand them to the next call. Standardizer puts scores on one scale,
 * sampleGamma gives the draws for Thompson sampling over ArmStats, and each pick leaves as a
 * RankedItem.
 */
package unnamed

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

/** A candidate paper with its score; [relevance] is how sure the model is, [terms] what it shares with liked papers. */
data class RankedItem(
    @JvmField val paper: Paper,
    val score: Float,
    @JvmField val relevance: Float,
    @JvmField val reason: PickReason,
    val embedding: SparseVector?,
    val boosted: Boolean,
    val terms: List<String> = emptyList(),
) {
    /** Why the paper was picked, in words. */
    fun why(): String = when {
        // Shared terms take precedence over the reason, and only the first three are named; any
        // other reason without terms gives an empty text.
        terms.isNotEmpty() -> "Shares " + terms.take(3).joinToString(", ") + " with papers you liked"
        reason == PickReason.BRIDGE -> "Outside your usual topics"
        reason == PickReason.EXPLORATION -> "Something new to try"
        else -> ""
    }
}

/** A day's picks, and the model that ranked them, for the next call to reuse. */
data class DigestResult(val ranked: List<RankedItem>?, val model: TextModel?)

/** One piece of feedback: a paper's text (or a source's description, with no id) and how much it was liked, 0 to 1. */
data class FeedbackEntry(val itemId: String?, val text: String, val label: Float)

/** Weights of the digest: [baseWeight] for papers that look well received, the share of exploration, diversity and sampling temperature. */
data class RankingConfig(
    val baseWeight: Float,
    val explorationRatio: Float,
    val diversity: Float,
    val temperature: Float = 1f,
)

/** A trained text model: the vectorizer and the classifier on its vectors. */
class TextModel(val tokenizer: Vectorizer, val classifier: LogisticModel)

/** A sparse vector, term indices ascending. */
class SparseVector(val indices: IntArray, val values: FloatArray) {
    fun isEmpty() = indices.isEmpty()

    /**
     * One merge pass over both index lists, which must be ascending. Example: indices [1,3] with
     * values [1,2] against index [3] with value 4 share index 3, so dot is 8, norm is sqrt(5*16) ≈
     * 8.94 and cosine ≈ 0.89; a zero norm gives 0.
     */
    fun cosine(other: SparseVector): Float {
        var dot = 0f
        var i = 0
        var j = 0
        while (i < indices.size && j < other.indices.size) {
            when {
                indices[i] == other.indices[j] -> dot += values[i++] * other.values[j++]
                indices[i] < other.indices[j] -> i++
                else -> j++
            }
        }
        val norm = sqrt(values.sumOf { (it * it).toDouble() } * other.values.sumOf { (it * it).toDouble() }).toFloat()
        return if (norm == 0f) 0f else dot / norm
    }
}

/** TF-IDF over lower-case words; a word found in fewer than [minDocuments] of the fitted texts is left out. */
class Vectorizer(private val minDocuments: Int) {
    var vocabulary: Map<String, Int> = emptyMap()
        private set
    var terms: List<String> = emptyList()
        private set
    private var idf = FloatArray(0)

    /**
     * Words are runs of three or more letters or digits after lower-casing, so shorter words never
     * become terms.
     */
    private fun words(text: String) = Regex("[\\p{L}\\p{N}]{3,}").findAll(text.lowercase()).map { it.value }

    fun fit(texts: List<String>) {
        val documents = HashMap<String, Int>()
        // toSet counts each word once per text, giving document frequencies rather than
        // occurrences.
        for (text in texts) for (word in words(text).toSet()) documents[word] = (documents[word] ?: 0) + 1
        terms = documents.filterValues { it >= minDocuments }.keys.sorted()
        vocabulary = terms.withIndex().associate { it.value to it.index }
        // Smoothed IDF: of 3 texts, a word in one weighs ln(4/2)+1 ≈ 1.69 and a word in all three
        // weighs ln(4/4)+1 = 1, so no kept term weighs zero.
        idf = FloatArray(terms.size) { ln((1f + texts.size) / (1f + documents.getValue(terms[it]))) + 1f }
    }

    /** The text's L2-normalised TF-IDF vector over the vocabulary. */
    fun encode(text: String): SparseVector {
        // A sorted map keeps the indices ascending, as cosine needs; unknown words are skipped, so
        // before fit, or for a text with no known word, the vector is empty.
        val counts = sortedMapOf<Int, Int>()
        for (word in words(text)) vocabulary[word]?.let { counts[it] = (counts[it] ?: 0) + 1 }
        val values = counts.map { (index, n) -> n * idf[index] }
        val norm = sqrt(values.sumOf { (it * it).toDouble() }).toFloat()
        return SparseVector(counts.keys.toIntArray(), FloatArray(values.size) { if (norm == 0f) 0f else values[it] / norm })
    }
}

/** Logistic regression on sparse vectors of [dimension] terms, trained by gradient descent with a little L2 decay. */
class LogisticModel(dimension: Int) {
    private val weights = FloatArray(dimension)
    private var bias = 0f

    /**
     * Every index must be below the dimension, so the model needs a dimension no smaller than the
     * vocabulary it is fed from.
     */
    fun predict(vector: SparseVector): Float {
        var z = bias
        for (k in vector.indices.indices) z += weights[vector.indices[k]] * vector.values[k]
        return 1f / (1f + exp(-z))
    }

    /**
     * Per-example gradient descent in list order. Decay touches only the example's non-zero terms
     * and never the bias. Example: from zero weights p = 0.5, so label 1 gives error -0.5, and a
     * term of value 0.6 gains 0.5*0.5*0.6 = 0.15.
     */
    fun train(vectors: List<SparseVector>, labels: FloatArray, epochs: Int = 60, rate: Float = 0.5f) {
        repeat(epochs) {
            for (n in vectors.indices) {
                val error = predict(vectors[n]) - labels[n]
                val v = vectors[n]
                for (k in v.indices.indices) {
                    val i = v.indices[k]
                    weights[i] -= rate * (error * v.values[k] + 1e-4f * weights[i])
                }
                bias -= rate * error
            }
        }
    }
}

/** Turns values into z-scores against [values]; a spread of zero counts as one. */
class Standardizer(values: List<Float>) {
    /**
     * Values 1 and 3 give mean 2 and deviation 1, so 4 standardises to 2.
     */
    private val mean = if (values.isEmpty()) 0f else values.average().toFloat()
    private val deviation = if (values.isEmpty()) 1f
        else sqrt(values.sumOf { ((it - mean) * (it - mean)).toDouble() } / values.size).toFloat().takeIf { it > 0f } ?: 1f

    fun standardize(value: Float) = (value - mean) / deviation
}

/** A topic group's record for Thompson sampling: how often its papers were liked and not. */
data class ArmStats(val key: String, val successes: Float, val failures: Float)

data class Explanation(val terms: List<String>, val similarity: Float)

object CandidateScoring {
    /** How well received a paper looks before anyone here read it: published 1, noted as accepted 0.8, else 0. */
    fun baseScore(paper: Paper): Float = when {
        paper.journalRef.isNotBlank() -> 1f
        PaperHelper.label(paper) != null -> 0.8f
        else -> 0f
    }
}

/** A draw from Gamma([shape], 1), by Marsaglia and Tsang's method. */
fun sampleGamma(shape: Float, random: Random): Float {
    // Shapes below one are boosted: a Gamma(shape+1) draw times U^(1/shape) is Gamma(shape), and
    // the floor on U keeps the draw above zero.
    if (shape < 1f) return sampleGamma(shape + 1f, random) * random.nextFloat().coerceAtLeast(1e-6f).pow(1f / shape)
    // For shape 2, d = 5/3 and c = 1/sqrt(15) ≈ 0.258; an accepted draw is d*(1+c*x)^3.
    val d = shape - 1f / 3f
    val c = 1f / sqrt(9f * d)
    while (true) {
        var x: Float
        var v: Float
        do {
            // A standard normal draw by the Box-Muller transform.
            x = (sqrt(-2.0 * ln(random.nextDouble().coerceAtLeast(1e-12))) * kotlin.math.cos(2 * Math.PI * random.nextDouble())).toFloat()
            v = 1f + c * x
        } while (v <= 0f)
        v = v * v * v
        val u = random.nextFloat()
        // On rejection the outer loop tries a new pair; the floor on u keeps the logarithm finite.
        if (ln(max(u, 1e-12f)) < 0.5f * x * x + d - d * v + d * ln(v)) return d * v
    }
}

/*
 * Turns candidate papers and the reader's feedback into an ordered digest. createTextModel trains
 * a Vectorizer and a LogisticModel on feedback texts against a seeded sample of negatives.
 * rankItems scores each unseen candidate from the model's standardized log-odds, a base score,
 * usage and recency, then fills one bridge slot outside the focus tags, relevance slots by
 * Thompson sampling over tag groups, and exploration slots from below the relevance cut.
 * selectItems does the noisy, similarity-penalised picking, and getEmbedding supplies vectors,
 * encoding on demand when an item carries none.
 */
package unnamed

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The ranking model: trains a text model on the reader's feedback and picks the day's papers
 * (relevance, one bridge outside the focus topics, a few explorations) under [config].
 */
class Ranker(@JvmField val config: RankingConfig) {

    // Picks up to `count` items: with a model by score minus similarity to recent picks,
    // otherwise by score alone; both add Gumbel noise so equal scores are drawn at random.
    fun selectItems(
        items: List<RankedItem>,
        count: Int,
        model: TextModel?,
        random: kotlin.random.Random,
        scale: Standardizer,
        alreadyChosen: List<RankedItem>
    ): List<RankedItem> {
        // Temperature divides the standardized score, so a lower value shrinks the role of the
        // noise and makes picks greedier. For example, a value of 2 at temperature 0.5 becomes 4,
        // set against Gumbel noise that mostly falls between about -1 and 3.
        var temperature = config.temperature

        if (count > 0) {
            if (model != null) {
                val candidateCount = items.size
                // At most the first 150 candidates are considered.
                val poolSlice = items.take(if (150 <= candidateCount) 150 else candidateCount)
                // Works on a copy, so removing winners never touches the caller's list.
                val currentCandidates = ArrayList(poolSlice)
                val selected = ArrayList<RankedItem>()

                // Temperature is floored so the division below never divides by zero or flips
                // sign.
                if (temperature < 0.001f) temperature = 0.001f

                val diversity = config.diversity
                // At a diversity of 0.9 or more, v is at most 0.1 and the floor below takes over.
                val v = 1f - diversity

                // The weight grows as diversity nears 1, with the divisor floored at 0.1.
                // Diversity 0.5 gives 6.0, and diversity 0.95 gives 5.7 / 0.1 = 57.
                val baseWeight = 6.0f * diversity / (if (v < 0.1f) 0.1f else v)

                // Ends early when the candidates run out, so fewer than count items can come back.
                while (selected.size < count && !currentCandidates.isEmpty()) {
                    // Similarity is measured only against the last 12 items of alreadyChosen plus
                    // this call's own picks.
                    val combinedSelection = (alreadyChosen + selected).takeLast(12)

                    val size = currentCandidates.size
                    var highestScore = Float.NEGATIVE_INFINITY
                    var bestIdx = 0

                    for (i in 0 until size) {
                        val candidate = currentCandidates[i]
                        val iterator = combinedSelection.iterator()

                        var penalty = 0.0f
                        val maxSimilarity: Float?
                        if (!iterator.hasNext()) {
                            maxSimilarity = null
                        } else {
                            // The first earlier pick seeds the running maximum, and the loop below
                            // folds in the rest.
                            val first = iterator.next()
                            val currEmb = getEmbedding(model, candidate)
                            val otherEmb = getEmbedding(model, first)

                            // An empty vector on either side counts as similarity 0 and adds no
                            // penalty.
                            var similarity = if (!currEmb.isEmpty() && !otherEmb.isEmpty()) currEmb.cosine(otherEmb) else 0.0f

                            while (iterator.hasNext()) {
                                val selectedItem = iterator.next()
                                val ownEmb = getEmbedding(model, candidate)
                                val selectedEmb = getEmbedding(model, selectedItem)
                                // The maximum keeps the closest earlier pick, so a single
                                // near-duplicate is enough to draw the full penalty.
                                similarity = Math.max(
                                    similarity,
                                    if (!ownEmb.isEmpty() && !selectedEmb.isEmpty()) ownEmb.cosine(selectedEmb) else 0.0f
                                )
                            }
                            maxSimilarity = similarity
                        }
                        // With no prior picks the penalty is zero, so the first pick depends on
                        // score and noise alone.
                        if (maxSimilarity != null) penalty = maxSimilarity

                        // For example, a standardized score of 1.2, a maximum similarity of 0.5
                        // and a baseWeight of 6 give 1.2 - 3 = -1.8 at temperature 1. A candidate
                        // that similar needs a higher score or lucky noise to win.
                        val scaledValue = (scale.standardize(candidate.score) - penalty * baseWeight) / temperature
                        // Gumbel noise is -ln(-ln u). Clamping u to [1e-6, 0.999999] keeps both
                        // logs finite, bounding the noise to about -2.63 and 13.8. Taking the
                        // highest noisy score samples in proportion to exp(scaledValue).
                        val gumbel = -Math.log(
                            (-Math.log((random.nextFloat()).coerceIn(1e-06f, 0.999999f).toDouble()).toFloat()).toDouble()
                        ).toFloat()
                        val finalScore = scaledValue + gumbel

                        // Strict > keeps the earliest index when two final scores are exactly
                        // equal.
                        if (finalScore > highestScore) {
                            highestScore = finalScore
                            bestIdx = i
                        }
                    }

                    // Removing the winner means each candidate can be picked at most once per
                    // call.
                    val chosen = currentCandidates.removeAt(bestIdx)
                    selected.add(chosen)
                }

                return selected
            }
            // Without a model no similarity penalty applies. Each item gets one noisy score, and
            // the top count are taken in one sort.
            if (count > 0 && !items.isEmpty()) {
                // When count covers every item the input list itself is returned, in its original
                // order and without noise.
                if (count >= items.size) {
                    return items
                }

                if (temperature < 0.001f) temperature = 0.001f

                val scores = ArrayList<Float>(items.size)
                for (item in items) {
                    scores.add(item.score)
                }
                // This branch standardizes against the items' own scores and does not use the
                // scale argument.
                val localScale = Standardizer(scores)

                val indices = items.indices
                val noisy = ArrayList<Pair<RankedItem, Float>>(items.size)
                val iterator = indices.iterator()
                while (iterator.hasNext()) {
                    val index = iterator.nextInt()
                    val item = items[index]
                    // For example, a standardized score of 1.0 at temperature 0.5 gives 2.0 before
                    // the noise is added.
                    val adjusted = localScale.standardize(scores[index]) / temperature
                    val gumbel = -Math.log(
                        (-Math.log((random.nextFloat()).coerceIn(1e-06f, 0.999999f).toDouble()).toFloat()).toDouble()
                    ).toFloat()
                    noisy.add(Pair(item, gumbel + adjusted))
                }

                // sortedByDescending is stable, so equal noisy scores keep their input order.
                val top = noisy.sortedByDescending { it.second }.take(count)
                val picked = ArrayList<RankedItem>(top.size)
                for (pair in top) {
                    picked.add(pair.first)
                }
                return picked
            }
        }

        // Reached when count is not positive or items is empty.
        return emptyList()
    }

    companion object {

        // Trains a small text classifier on the feedback texts against a seeded random sample
        // of candidate texts; needs at least three feedback entries.
        @JvmStatic
        fun createTextModel(
            historicalItems: List<Paper>,
            feedback: List<FeedbackEntry>,
            candidateItems: List<String>?
        ): TextModel? {
            // Fewer than three feedback entries yield no model. candidateItems must be non-null
            // here, and an empty list falls back to the historical texts.
            if (feedback.size >= 3) {
                // rankItems passes its candidateTexts here, or an empty list when bit 0x40 of its
                // mask is set.
                var negatives = candidateItems
                if (negatives!!.isEmpty()) {
                    // The fallback negatives are the historical texts. From rankItems these come
                    // from the pool, which already excludes papers with feedback ids.
                    val texts = ArrayList<String>(historicalItems.size)
                    negatives = texts
                    for (item in historicalItems) {
                        texts.add(item.text())
                    }
                }

                // Summing hash codes makes the seed independent of feedback order. The same
                // feedback texts always shuffle the candidates the same way.
                var hash = 0L
                for (entry in feedback) {
                    // String.hashCode depends only on the characters, so the same set of feedback
                    // texts gives the same seed on every run.
                    hash += entry.text.hashCode().toLong()
                }
                // Kotlin's seeded XorWow generator, which discards its first 64 outputs.
                val shuffleRandom = kotlin.random.Random(hash)

                val list = negatives.toMutableList()
                // Fisher–Yates shuffle. set returns the old value at i, which is then stored at j,
                // swapping the two.
                for (i in list.size - 1 downTo 1) {
                    val j = shuffleRandom.nextInt(i + 1)
                    list[j] = list.set(i, list[j])
                }
                // Ten sampled negatives are kept per feedback entry. For example, 3 entries use at
                // most 30 candidate texts.
                val negativeSample = list.take(feedback.size * 10)

                val feedbackTexts = ArrayList<String>(feedback.size)
                for (entry in feedback) {
                    feedbackTexts.add(entry.text)
                }
                // Feedback texts come first, so row i lines up with feedback[i] when the labels
                // are assigned.
                val combinedTexts = feedbackTexts + negativeSample

                val tokenizer = Vectorizer(7)
                val historicalTexts = ArrayList<String>(historicalItems.size)
                for (item in historicalItems) {
                    historicalTexts.add(item.text())
                }
                // Fitting also takes the historical texts, so their terms enter the vocabulary
                // even when no training text contains them.
                tokenizer.fit(combinedTexts + historicalTexts)
                val vocabulary = tokenizer.vocabulary
                // An empty vocabulary yields no model.
                if (vocabulary.size != 0) {
                    val embeddings = ArrayList<SparseVector>(combinedTexts.size)
                    for (text in combinedTexts) {
                        embeddings.add(tokenizer.encode(text))
                    }

                    val size = combinedTexts.size
                    val labels = FloatArray(size)
                    for (i in 0 until size) {
                        // combinedTexts starts with the feedback texts in the same order. Those
                        // rows take their entry's label, and the sampled rows are labelled 0.
                        labels[i] = if (i < feedback.size) feedback[i].label else 0f
                    }

                    // Sized by the vocabulary, the same dimension the tokenizer encodes into.
                    val classifier = LogisticModel(vocabulary.size)
                    classifier.train(embeddings, labels)
                    // The tokenizer travels with the classifier because rankItems and the
                    // explanations must encode with this same vocabulary.
                    return TextModel(tokenizer, classifier)
                }
            }
            return null
        }

        // Scores and orders the candidates: relevance picks per tag group (Thompson sampling over
        // group statistics), one bridge item outside the focus tags, and a few shuffled exploration
        // picks interleaved after every third relevance item. Bit 0x40 of the mask defaults the texts.
        @JvmStatic
        fun rankItems(
            ranker: Ranker,
            candidates: List<Paper>,
            feedback: List<FeedbackEntry>,
            excludedIds: Set<String>,
            focusTags: Set<String>,
            limit: Int,
            candidateTexts: ArrayList<String>?,
            usageCounts: Map<String, Int>,
            feedbackCount: Int,
            armStats: Map<String, Pair<Float, Float>>,
            textModel: TextModel?,
            defaultsMask: Int
        ): List<RankedItem>? {
            // Default randomness means group sampling, noise and exploration shuffling differ on
            // every call, unlike the seeded choice of negatives.
            val random = kotlin.random.Random.Default
            val empty = emptyList<RankedItem>()
            // Bit 0x40 of defaultsMask replaces candidateTexts with the empty list, so the model
            // samples negatives from the pool texts.
            val texts: List<String>? = if ((defaultsMask and 0x40) != 0) emptyList() else candidateTexts
            val config = ranker.config
            val baseWeight = config.baseWeight

            val feedbackIds = ArrayList<String>()
            for (entry in feedback) {
                val id = entry.itemId
                if (id != null) {
                    feedbackIds.add(id)
                }
            }
            // Only feedback with an item id excludes candidates; feedback without one still trains
            // the model.
            val feedbackIdSet = feedbackIds.toSet()

            // Exclude candidates that were dismissed or already have feedback
            val pool = ArrayList<Paper>()
            for (candidate in candidates) {
                if (!excludedIds.contains(candidate.id) && !feedbackIdSet.contains(candidate.id)) {
                    pool.add(candidate)
                }
            }
            // An empty pool returns before the limit is checked, so even a negative limit yields
            // an empty list here.
            if (pool.isEmpty()) {
                return empty
            }

            // Without a supplied model one is trained from the pool. It may still be null, and
            // then all model-based terms drop out.
            val activeModel = textModel ?: createTextModel(pool, feedback, texts)

            val today = LocalDate.now()
            val hasModel = activeModel != null

            // One encoding per pool item is kept and later stored on its RankedItem, so
            // getEmbedding and the explanations reuse it.
            val embeddings = ArrayList<SparseVector?>(pool.size)
            for (candidate in pool) {
                embeddings.add(if (activeModel != null) activeModel.tokenizer.encode(candidate.text()) else null)
            }

            val poolIndices = pool.indices
            val predictions = ArrayList<Float>(pool.size)
            val predictionIterator = poolIndices.iterator()
            while (predictionIterator.hasNext()) {
                val embedding = embeddings[predictionIterator.nextInt()]
                // Without a model every prediction is 0, which the clamp below turns into the same
                // logit for every item.
                predictions.add(if (activeModel != null && embedding != null) activeModel.classifier.predict(embedding) else 0.0f)
            }

            // Convert probabilities to log-odds
            val logits = ArrayList<Float>(predictions.size)
            for (prediction in predictions) {
                // Clamping keeps the log-odds finite, within about ±13.8. A prediction of 0.5
                // gives 0.
                val p = prediction.coerceIn(1e-06f, 0.999999f)
                // For example, p = 0.8 gives ln 4 ≈ 1.39, and p = 0.2 gives -1.39.
                logits.add(Math.log((p / (1.0f - p)).toDouble()).toFloat())
            }

            val focusIndices = ArrayList<Int>()
            val focusIterator = pool.indices.iterator()
            while (focusIterator.hasNext()) {
                val index = focusIterator.next()
                // With no focus tags every index is kept, so the standardizer below sees all
                // logits.
                if (!focusTags.isEmpty()) {
                    var matches = false
                    for (tag in pool[index].tags) {
                        if (focusTags.contains(tag)) {
                            matches = true
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                }
                focusIndices.add(index)
            }

            val focusLogits = ArrayList<Float>(focusIndices.size)
            for (index in focusIndices) {
                focusLogits.add(logits[index])
            }
            // Logits are standardized against the focus subset when it has members, so focus items
            // are ranked among themselves.
            val logitScale = Standardizer(if (focusLogits.isEmpty()) logits else focusLogits)

            val ranks = FloatArray(pool.size)
            for (i in 0 until pool.size) {
                // This is a logistic of 1.7 times the standardized logit. A z of 0 gives 0.5 and a
                // z of 1 gives about 0.85.
                ranks[i] = 1.0f / (Math.exp((logitScale.standardize(logits[i]) * -1.7f).toDouble()).toFloat() + 1.0f)
            }

            val scored = ArrayList<RankedItem>(pool.size)
            var index = 0
            for (candidate in pool) {
                val next = index + 1
                val embedding = embeddings[index]

                // Blend the model's prediction with a 0.3 prior, trusting it more with more feedback
                val personScore = if (activeModel != null && embedding != null) {
                    val prediction = predictions[index]
                    // feedbackCount is its own parameter and is not derived from feedback. With a
                    // count of 0, w is 0 and the score is the 0.3 prior alone.
                    val count = feedbackCount.toFloat()
                    // The model's weight grows with feedback. With 25 entries w is 0.5, giving
                    // 0.15 + 0.5 * prediction.
                    val w = count / (count + 25.0f)
                    ((1.0f - w) * 0.3f + prediction * w).coerceIn(0.0f, 1.0f)
                } else {
                    0.0f
                }

                // The base score is scaled by config.baseWeight in the score below.
                val typicalScore = CandidateScoring.baseScore(candidate)

                var timeDecay = 0.0f
                try {
                    // LocalDate.parse expects ISO yyyy-MM-dd. Any other text throws and lands in
                    // the catch, leaving timeDecay at 0.
                    val rawDiff = ChronoUnit.DAYS.between(LocalDate.parse(candidate.date), today).toFloat()
                    // Dates in the future get the full 1.0. Otherwise the boost decays with a
                    // 7-day scale: 7 days old gives about 0.37.
                    timeDecay = if (rawDiff < 0.0f) 1.0f else Math.exp((-rawDiff / 7.0f).toDouble()).toFloat()
                } catch (e: Exception) {
                    // Items without a parsable date get no recency boost.
                }

                // usageCounts is keyed by paper id, and a missing or non-positive count adds
                // nothing.
                val uses = usageCounts[candidate.id]
                val usageWeight = if (uses != null && uses > 0) {
                    // Usage is log-scaled to [0, 1]. 9 uses give 0.5 and 100 or more give 1.
                    (Math.log(uses + 1.0) / Math.log(101.0)).coerceIn(0.0, 1.0).toFloat()
                } else 0.0f

                // For example, with a model, timeDecay 1, usage 0, baseWeight 0.5, base score 0.4
                // and novelty 0.8 give 0.25 + (0 + 0.2 + 1) × 0.8 = 1.21.
                val novelty = ranks[index]
                // Recency is added outside the model term. With a model, the novelty factor scales
                // both usage and base score.
                val score = 0.25f * timeDecay + if (hasModel) {
                    (usageWeight * 0.25f + (baseWeight * typicalScore + 1.0f)) * novelty
                } else {
                    usageWeight * 0.25f + baseWeight * typicalScore
                }

                // boosted is true when the base-score part, scaled by novelty, outweighs the
                // recency part; it needs a model and a positive base score.
                scored.add(
                    RankedItem(
                        paper = candidate,
                        score = score,
                        relevance = personScore,
                        reason = PickReason.RELEVANCE,
                        embedding = embedding,
                        boosted = hasModel && typicalScore > 0.0f && typicalScore * baseWeight * novelty > 0.25f * timeDecay
                    )
                )
                index = next
            }

            // The sort is stable, so equal scores keep the order of the candidates.
            val sorted = scored.sortedByDescending { it.score }

            val focused: List<RankedItem>
            // With no focus tags every item counts as focused. No tag can match the empty set, so
            // outside also holds every item, but no bridge slot exists.
            if (focusTags.isEmpty()) {
                focused = sorted
            } else {
                val matching = ArrayList<RankedItem>()
                for (item in sorted) {
                    for (tag in item.paper.tags) {
                        if (focusTags.contains(tag)) {
                            matching.add(item)
                            break
                        }
                    }
                }
                focused = matching
            }

            // outside keeps the sorted order, so its first element is the best-scored paper that
            // carries no focus tag.
            val outside = ArrayList<RankedItem>()
            outer@ for (item in sorted) {
                for (tag in item.paper.tags) {
                    if (focusTags.contains(tag)) {
                        continue@outer
                    }
                }
                outside.add(item)
            }

            val picked = LinkedHashMap<String, RankedItem>()
            // The product is truncated toward zero. With a model and a limit of 0, coerceIn(0, -1)
            // gets an empty range and throws IllegalArgumentException.
            val explorationSlots = if (!hasModel) {
                0
            } else {
                // With a model at most limit - 1 exploration slots are allowed. For example, limit
                // 10 and ratio 0.2 give 2 exploration slots, 1 bridge and 7 relevance slots.
                ((limit * config.explorationRatio).toInt()).coerceIn(0, limit - 1)
            }
            val bridgeSlots = if (!focusTags.isEmpty()) 1 else 0
            // Without a model and without focus tags, every slot is a relevance slot. A limit of 0
            // with focus tags makes this -1, which leads to the exception at the end.
            val relevanceSlots = limit - explorationSlots - bridgeSlots
            if (bridgeSlots > 0) {
                // The bridge is the first item of the sorted order that carries none of the focus
                // tags.
                val bridge = outside.firstOrNull()
                if (bridge != null) {
                    // copy changes only the reason; the score, embedding and relevance stay the
                    // same.
                    picked[bridge.paper.id] = bridge.copy(reason = PickReason.BRIDGE)
                }
            }

            // The bridge item is kept out of the relevance pool so it cannot be picked twice.
            val open = ArrayList<RankedItem>()
            for (item in focused) {
                if (!picked.containsKey(item.paper.id)) {
                    open.add(item)
                }
            }

            val focusScores = ArrayList<Float>(focused.size)
            for (item in focused) {
                focusScores.add(item.score)
            }
            // Scores are standardized against all focused items, so selectItems compares members
            // of every group on one scale.
            val scoreScale = Standardizer(focusScores)

            val relevant: List<RankedItem>
            if (relevanceSlots > 0 && !open.isEmpty()) {
                // Group by the first matching focus tag, or by the first tag
                val groups = LinkedHashMap<String, MutableList<RankedItem>>()
                for (item in open) {
                    val tags = item.paper.tags
                    var group: String?
                    if (!focusTags.isEmpty()) {
                        group = null
                        for (tag in tags) {
                            if (focusTags.contains(tag)) {
                                group = tag
                                break
                            }
                        }
                    } else {
                        group = tags.firstOrNull()
                    }
                    // Items with no focus tag fall back to their first tag, or to the empty key
                    // when they have no tags.
                    if (group == null) {
                        // Open items come from focused, so when focus tags are set each one has a
                        // matching tag. The empty key is therefore reached only for untagged
                        // papers when there are no focus tags.
                        group = item.paper.tags.firstOrNull()
                        if (group == null) {
                            group = ""
                        }
                    }
                    var members = groups[group]
                    if (members == null) {
                        members = ArrayList()
                        groups[group] = members
                    }
                    members.add(item)
                }

                // Per-group sampling needs at least two groups and some arm statistics. Otherwise
                // one diversity-aware pass fills all relevance slots.
                if (groups.size >= 2 && !armStats.isEmpty()) {
                    // Each group's list is copied, so picks can be removed without changing
                    // groups.
                    val remaining = LinkedHashMap<String, MutableList<RankedItem>>(groups.size)
                    for ((key, value) in groups) {
                        remaining[key] = value.toMutableList()
                    }
                    val chosen = ArrayList<RankedItem>()
                    relevant = chosen
                    var attempts = 0
                    while (chosen.size < relevanceSlots) {
                        val nextAttempt = attempts + 1
                        if (attempts >= relevanceSlots * 8) {
                            break
                        }

                        val nonEmpty = ArrayList<Map.Entry<String, MutableList<RankedItem>>>()
                        for (entry in remaining.entries) {
                            if (!entry.value.isEmpty()) {
                                nonEmpty.add(entry)
                            }
                        }

                        // Only groups that still have items take part, so an emptied group cannot
                        // win a draw.
                        val stats = ArrayList<ArmStats>(nonEmpty.size)
                        for (entry in nonEmpty) {
                            val key = entry.key
                            val pair = armStats[key] ?: Pair(0.0f, 0.0f)
                            stats.add(ArmStats(key, pair.first, pair.second))
                        }

                        // Thompson sampling: draw from each group's Beta distribution, keep the best
                        var bestGroup: String?
                        if (stats.isEmpty()) {
                            bestGroup = null
                        } else {
                            var bestDraw = Float.NEGATIVE_INFINITY
                            bestGroup = null
                            for (entry in stats) {
                                var arm = entry
                                val successes = arm.successes
                                val failures = arm.failures
                                val total = successes + failures
                                // Total evidence is capped at 30 while keeping the ratio. For
                                // example, 45 successes and 15 failures shrink to 22.5 and 7.5.
                                if (!(total <= 30.0f)) {
                                    // Cap the evidence so old statistics don't dominate
                                    val shrink = 30.0f / total
                                    arm = ArmStats(arm.key, successes * shrink, failures * shrink)
                                }
                                // X / (X + Y) with X ~ Gamma(alpha) and Y ~ Gamma(beta) is a draw
                                // from Beta(alpha, beta). The added 1 gives groups with no
                                // statistics a uniform prior.
                                val alpha = arm.successes + 1.0f
                                val beta = arm.failures + 1.0f
                                val successDraw = sampleGamma(alpha, random)
                                val drawSum = sampleGamma(beta, random) + successDraw
                                // A zero sum would divide by zero, so the draw falls back to 0.5.
                                val draw = if (drawSum <= 0.0f) 0.5f else successDraw / drawSum
                                if (draw > bestDraw) {
                                    bestGroup = arm.key
                                    bestDraw = draw
                                }
                            }
                        }
                        if (bestGroup == null) {
                            break
                        }
                        // A group missing from remaining ends sampling, and the shortfall is
                        // filled below.
                        val members = remaining[bestGroup] ?: break
                        // relevant and chosen are the same list, so every pick so far counts
                        // against the next one's similarity.
                        val pick = (ranker.selectItems(members, 1, activeModel, random, scoreScale, relevant)).firstOrNull() ?: break
                        // Removing the pick leaves the group's other members for later rounds, and
                        // a group emptied this way drops out of the next draw.
                        members.remove(pick)
                        chosen.add(pick)
                        attempts = nextAttempt
                    }

                    // Any slots left after sampling are filled from open items not yet chosen,
                    // still with the diversity penalty.
                    if (chosen.size < relevanceSlots) {
                        val chosenIds = ArrayList<String>(relevant.size)
                        for (item in chosen) {
                            chosenIds.add(item.paper.id)
                        }
                        val chosenSet = chosenIds.toSet()
                        val rest = ArrayList<RankedItem>()
                        for (item in open) {
                            if (!chosenSet.contains(item.paper.id)) {
                                rest.add(item)
                            }
                        }
                        // Passing relevant as alreadyChosen makes the fill penalise similarity to
                        // the sampled picks too.
                        chosen.addAll(ranker.selectItems(rest, relevanceSlots - chosen.size, activeModel, random, scoreScale, relevant))
                    }
                } else {
                    // A single pass with no earlier picks, so only similarity among this call's
                    // own picks is penalised.
                    relevant = ranker.selectItems(open, relevanceSlots, activeModel, random, scoreScale, empty)
                }
            } else {
                relevant = empty
            }

            // Relevance picks go in after the bridge; open already excluded the bridge, so no
            // bridge entry is overwritten.
            for (item in relevant) {
                picked[item.paper.id] = item
            }

            // focused is already in descending score order, so this re-sort keeps the same order.
            val byScore = focused.sortedByDescending { it.score }
            var rest: Sequence<RankedItem> = byScore.asSequence()
            // A negative relevanceSlots skips all selection and ends in the failure below,
            // returning null.
            if (relevanceSlots >= 0) {
                if (relevanceSlots != 0) {
                    // The exploration pool starts below the first relevanceSlots items by this
                    // ordering, so exploration favours items outside the top.
                    rest = rest.drop(relevanceSlots)
                }

                // Exploration: shuffle a few not yet picked items from below the relevance cut
                // Three times as many candidates as exploration slots are gathered, and a random
                // subset of them is kept.
                val explorationPool = rest.filter { !picked.containsKey(it.paper.id) }.take(explorationSlots * 3)
                // For example, 2 exploration slots gather up to 6 unpicked items below the cut and
                // keep 2 of them at random. Without a model explorationSlots is 0 and nothing is
                // added.
                val shuffled = explorationPool.toMutableList().apply { shuffle(random) }
                val explorationIterator = shuffled.take(explorationSlots).iterator()
                while (explorationIterator.hasNext()) {
                    val item = explorationIterator.next()
                    // These ids are new to picked, because the pool filter above excluded ids
                    // already there.
                    picked[item.paper.id] = item.copy(reason = PickReason.EXPLORATION)
                }

                // Remaining room is filled from focused in its ranked order. putIfAbsent leaves
                // earlier picks and their reasons intact.
                for (item in focused) {
                    // Fill stops at limit. If focused runs out first, the digest comes out shorter
                    // than limit.
                    if (picked.size >= limit) {
                        break
                    }
                    picked.putIfAbsent(item.paper.id, item)
                }

                // picked keeps insertion order: bridge, relevance picks, exploration, then fill.
                // Re-putting an existing id replaces the value but keeps its position.
                val selection = picked.values.take(limit)

                val relevanceItems = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == PickReason.RELEVANCE) {
                        relevanceItems.add(item)
                    }
                }
                // Relevance items are reordered by score; the insertion order only decided which
                // of them made it in.
                var result: List<RankedItem> = relevanceItems.sortedByDescending { it.score }

                val bridges = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == PickReason.BRIDGE) {
                        bridges.add(item)
                    }
                }
                val explorations = ArrayList<RankedItem>()
                for (item in selection) {
                    if (item.reason == PickReason.EXPLORATION) {
                        explorations.add(item)
                    }
                }
                // The bridge leads the queue, so it is the first extra placed, followed by
                // explorations in score order.
                val extras = ArrayDeque(
                    bridges + explorations.sortedByDescending { it.score }
                )
                if (!extras.isEmpty()) {
                    val merged = ArrayList<RankedItem>(selection.size)
                    var position = 0
                    for (item in result) {
                        val next = position + 1
                        merged.add(item)
                        // After every third relevance item, slot in one bridge or exploration item
                        if (next >= 3) {
                            // The zero-based position is 2, 5, 8 and so on, so an extra follows
                            // the 3rd, 6th, 9th relevance item.
                            if ((position - 2) % 3 == 0) {
                                // For example, 7 relevance items and extras [bridge, e1, e2] give
                                // r1 r2 r3 bridge r4 r5 r6 e1 r7, and the leftover e2 is appended.
                                val extra = if (extras.isEmpty()) null else extras.removeFirst()
                                if (extra != null) {
                                    merged.add(extra)
                                }
                            }
                        }
                        position = next
                    }
                    // Extras left over once the relevance items run out go at the end, bridge
                    // first.
                    merged.addAll(extras)
                    result = merged
                }

                // Explain each pick by the terms it shares with the most similar liked feedback text
                if (activeModel != null) {
                    val tokenizer = activeModel.tokenizer
                    // Liked feedback is feedback labelled at least 0.5.
                    val liked = feedback.asSequence().filter { it.label >= 0.5f }
                        .map { tokenizer.encode(it.text) }.filter { !it.isEmpty() }.toList()
                    // Empty encodings were filtered out, so every liked vector has at least one
                    // term to compare.
                    if (!liked.isEmpty()) {
                        val explained = ArrayList<RankedItem>(result.size)
                        for (entry in result) {
                            var item = entry
                            val vector = item.embedding
                            if (vector != null) {
                                val explanation: Explanation?
                                if (!vector.isEmpty() && !liked.isEmpty()) {
                                    var bestSimilarity = 0.0f
                                    var closest: SparseVector? = null
                                    for (likedVector in liked) {
                                        // With a strict > and a start of 0, only a positive
                                        // similarity can choose a closest vector.
                                        val similarity = vector.cosine(likedVector)
                                        if (similarity > bestSimilarity) {
                                            closest = likedVector
                                            bestSimilarity = similarity
                                        }
                                    }
                                    // Only matches with cosine similarity of at least 0.06 produce
                                    // an explanation.
                                    if (closest != null && !(bestSimilarity < 0.06f)) {
                                        // Merge the sorted term indices of both vectors
                                        val overlaps = ArrayList<Pair<Int, Float>>()
                                        // i walks this item's term indices and j walks the liked
                                        // vector's. A match records the pair and advances both;
                                        // otherwise the side with the smaller index moves on.
                                        var i = 0
                                        var j = 0
                                        while (true) {
                                            val ownIndices = vector.indices
                                            if (i >= ownIndices.size) {
                                                break
                                            }
                                            val otherIndices = closest.indices
                                            if (j >= otherIndices.size) {
                                                break
                                            }
                                            val own = ownIndices[i]
                                            val theirs = otherIndices[j]
                                            if (own == theirs) {
                                                // The product of the two weights ranks a shared term
                                                // by how much it adds to the dot product behind the
                                                // cosine.
                                                overlaps.add(Pair(own, vector.values[i] * closest.values[j]))
                                                i++
                                            } else if (own < theirs) {
                                                i++
                                                continue
                                            }
                                            // Reached after a match (once i has moved) and when
                                            // own > theirs, so j advances in both cases.
                                            j++
                                        }
                                        if (overlaps.size > 1) {
                                            overlaps.sortByDescending { it.second }
                                        }
                                        val terms = ArrayList<String>()
                                        // At most 20 shared terms are kept. Indices outside the
                                        // tokenizer's term list are dropped.
                                        for (pair in overlaps.take(20)) {
                                            val termIndex = pair.first
                                            val allTerms = tokenizer.terms
                                            val term = if (termIndex >= 0 && termIndex < allTerms.size) {
                                                allTerms[termIndex]
                                            } else {
                                                null
                                            }
                                            if (term != null) {
                                                terms.add(term)
                                            }
                                        }
                                        // bestSimilarity is stored in the Explanation, but only
                                        // its terms are copied onto the item.
                                        explanation = Explanation(terms, bestSimilarity)
                                    } else {
                                        explanation = null
                                    }
                                } else {
                                    explanation = null
                                }
                                if (explanation != null) {
                                    item = item.copy(terms = explanation.terms)
                                }
                            }
                            explained.add(item)
                        }
                        result = explained
                    }
                }
                return result
            }
            // Reached only when relevanceSlots is negative, for example with a limit of 0, focus
            // tags and no model (0 - 0 - 1). The method then throws instead of returning.
            throw IllegalArgumentException("Requested element count $relevanceSlots is less than zero.")
        }

        /**
         * selectItems calls this for the candidate and for each earlier pick, so an item without a
         * stored embedding is encoded again on every call.
         */
        @JvmStatic
        fun getEmbedding(model: TextModel, item: RankedItem): SparseVector {
            // A precomputed embedding is reused. Otherwise the text is encoded on each call.
            val embedding = item.embedding
            if (embedding == null) {
                return model.tokenizer.encode(item.paper.text())
            }
            return embedding
        }
    }
}

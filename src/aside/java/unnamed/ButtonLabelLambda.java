/*
 * Supplies the bodies of many small composable slots from one class, with the byte given to the
 * constructor choosing a branch of the switch in invoke on every call. Most branches pass a fixed
 * text and the composer to SnackbarHost.show. Two branches draw a 24.0F placeholder through
 * NotificationHelper, and index 24 first reads two values from the composer. Each branch asks the
 * composer whether to run, using bits of the changed argument, and calls skipToGroupEnd when it
 * should not. No other state is kept, so each call with the same index takes the same path and
 * returns CoroutineSingletons.INSTANCE.
 */
package unnamed;

/**
 * One instance stands for one slot, and every instance shares this single invoke. A new slot needs
 * a new case with an unused number. An index with no case does not fail: it falls through to the
 * branch after the switch.
 */
public final class ButtonLabelLambda implements TripleFunction {
    /**
     * Read on every invoke and never changed after construction. As a byte it ranges from -128 to
     * 127. Only 0 to 28 have their own case; any other value, including every negative one, runs
     * the branch after the switch.
     */
    public final byte index;

    /**
     * Stores the selector without a range check, so an index outside 0 to 28 is accepted here and
     * later takes the default branch.
     */
    public ButtonLabelLambda(byte index) {
        this.index = index;
    }

    /**
     * Every branch casts composerArg to Composer and unboxes changedArg as an Integer. A different
     * type throws ClassCastException, and a null changedArg throws NullPointerException on
     * unboxing. The result is CoroutineSingletons.INSTANCE on every path, whether the branch drew
     * or skipped.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Arrow cases do not fall through. Each block returns from inside itself, so control
        // reaches the code after the switch only for an index with no case.
        switch (this.index) {
            // Index 0 passes the text License. Twenty-six of the numbered cases, plus the branch
            // after the switch, repeat this exact block with only the string changed.
            case 0 -> {
                // The casts run before the shouldExecute check, so a wrong argument type fails
                // even on a pass where the branch would have been skipped.
                final Composer composer = (Composer)composerArg;
                // Only bits 0 and 4 of this value are read, through masks 1 and 17.
                int $changed = (Integer)changedArg;
                // The first argument is bit 0 alone. The second is false only when bit 4 is set
                // and bit 0 is clear. For example, changed 16 gives 16 & 17 = 16, so false; 17
                // gives 17 and 0 gives 0, so both are true.
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // The call is positional, and many parameters share a type, so swapping two
                    // nulls or two zeros would still compile. Keep the order exactly as it is:
                    // text, then nulls, zero longs and ints, false, the composer, then 6, 0 and
                    // 262142.
                    SnackbarHost.show("License",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    // Taken when shouldExecute returns false. The composer is told to jump past
                    // this group, and SnackbarHost.show is not called on this pass.
                    composer.skipToGroupEnd();
                }
                // Returned on both paths, so the caller gets the same object whether the text was
                // shown or skipped.
                return CoroutineSingletons.INSTANCE;
            }
            // Index 1 passes the same text as indexes 3 and 6. Each is a separate case, so editing
            // one leaves the other two as they were.
            case 1 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                // Same bit test as index 0: changed 16 skips, changed 17 or 0 runs the call.
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Write to the developer",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 2 and index 28 pass identical text and arguments, so changing that text means
            // editing both cases.
            case 2 -> {
                final Composer composer = (Composer) composerArg;
                int $changed = (Integer) changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Support on Ko-fi",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 3 repeats the text of indexes 1 and 6 exactly.
            case 3 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Write to the developer",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 4 passes the same text and arguments as the branch after the switch, so index
            // 4 and any index without a case make identical calls.
            case 4 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Rate on Google Play",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 5 has a text that no other case uses.
            case 5 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Share the app",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 6 is the third case with this text, after indexes 1 and 3.
            case 6 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Write to the developer",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 7 has a text unique among the cases.
            case 7 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Apply and re-rank",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 8 has a one-word text used by no other case.
            case 8 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Back",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 9 passes the longest text in the switch. No case shortens or splits a text
            // before the call, so it goes to SnackbarHost.show as written.
            case 9 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Skip the papers, these subjects are enough",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 10 has a text unique among the cases.
            case 10 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Or import a BibTeX library",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 11 has a text unique among the cases.
            case 11 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Undo",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Indexes 12 and 13 have different texts but otherwise identical calls.
            case 12 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Not for me",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 13 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Yes",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 14 passes a text with a comma; it is handed over unchanged, like every other
            // text here.
            case 14 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("That is enough, build my digest",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Indexes 15 and 16 pass identical text and arguments, so either index produces the
            // same call.
            case 15 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Show me today",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Duplicate of index 15, kept as its own case, so the two drift apart if only one is
            // edited.
            case 16 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Show me today",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 17 differs from index 19 only in its text.
            case 17 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    SnackbarHost.show("Back to today",
                            null, 0L, 0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 18 calls NotificationHelper.placeholder instead of SnackbarHost.show. Index 20
            // makes exactly the same call.
            case 18 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // The size is applied to Modifier.INSTANCE with nothing else chained. The
                    // composer comes first in this call, unlike the SnackbarHost.show calls, where
                    // it is the fifteenth argument.
                    NotificationHelper.placeholder(composer, SizeModifiers.size(Modifier.INSTANCE, 24.0F));
                }
                else {
                    // On a skipped pass the placeholder call is left out, just as show is left out
                    // in the text cases.
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 19 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 19 has the same argument layout as index 17.
                    SnackbarHost.show("Back to earlier",
                            null, 0L, 0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 20 repeats index 18 exactly, including the 24.0F size.
            case 20 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    NotificationHelper.placeholder(composer, SizeModifiers.size(Modifier.INSTANCE, 24.0F));
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 21 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 21 has a text unique among the cases.
                    SnackbarHost.show("Download again",
                            null, 0L, 0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 22 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 22 has a text unique among the cases.
                    SnackbarHost.show("Open with another app",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 23 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 23 has a text unique among the cases.
                    SnackbarHost.show("Choose more subjects",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            // Index 24 is the only case that reads from the composer before calling show. It
            // passes those values in positions that are 0L or null in every other case.
            case 24 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // The value consumed under LocalPaperTypography.local must be a PaperState, or
                    // the cast throws. Only its options field is kept, and it goes in as the
                    // fourteenth argument, where the other cases pass null.
                    PaperOptions paperOptions = ((PaperState)composer.consume(LocalPaperTypography.local)).options;
                    String text = "What others are reading. Not personalised, and the same for everyone.";
                    // The value consumed under SettingsKey.local must be an AppSettings. Its
                    // updatedAt goes in as the third argument, which every other case sets to 0L.
                    long updatedAt = ((AppSettings)composer.consume(SettingsKey.local)).updatedAt;
                    // The last argument is 131066 here, where the other cases pass 262142. This
                    // call differs from the plain ones in three places, so any shared helper for
                    // the plain cases would have to carry all three.
                    SnackbarHost.show(text,
                            null, updatedAt, 0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false, 0, 0, paperOptions, composer, 6, 0, 131066);
                }
                else {
                    // The two consume calls sit inside the true branch, so a skipped pass reads
                    // neither value.
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 25 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 25 has a text unique among the cases.
                    SnackbarHost.show("Shuffle with my reactions",
                            null, 0L, 0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 26 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 26 has a text unique among the cases.
                    SnackbarHost.show("Check arXiv for new papers",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 27 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Index 27 has a text unique among the cases.
                    SnackbarHost.show("Earlier digests",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
            case 28 -> {
                final Composer composer = (Composer)composerArg;
                int $changed = (Integer)changedArg;
                if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
                    // Same text and arguments as index 2.
                    SnackbarHost.show("Support on Ko-fi",
                            null, 0L,
                            0L,
                            null,
                            null,
                            0L,
                            null, 0L, 0, false,
                            0,
                            0, null, composer, 6, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return CoroutineSingletons.INSTANCE;
            }
        }
        // Reached for every index with no case: 29 to 127 and all negative values. For example,
        // index 29 and index -1 both end up here and pass the same text as index 4.
        final Composer composer = (Composer)composerArg;
        int $changed = (Integer)changedArg;
        // Uses the same bit test as the cases, so an unknown index still honours the skip path.
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SnackbarHost.show("Rate on Google Play",
                    null, 0L,
                    0L,
                    null,
                    null,
                    0L,
                    null, 0L, 0, false,
                    0,
                    0, null, composer, 6, 0, 262142);
        }
        else {
            composer.skipToGroupEnd();
        }
        // Ends the method the same way as every case, so no index can return anything else.
        return CoroutineSingletons.INSTANCE;
    }
}

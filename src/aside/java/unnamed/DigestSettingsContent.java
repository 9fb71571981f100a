/*
 * Draws a settings panel with four sliders and a card action, keeping each slider value in a
 * FloatState remembered by the composer. The constructor stores four Mapper callbacks, one
 * ActionFunction callback and the starting slider values, and invoke reads them when it runs as a
 * three-argument composable body. Each slider writes back into its own FloatState through a
 * remembered FloatSetterAction. A remembered WeightsAction bundles all four states with the five
 * callbacks for the card. Starting values are read only when a remembered slot is still empty, so
 * new constructor numbers do not reset sliders that were already created.
 */
package unnamed;

public final class DigestSettingsContent implements TripleFunction {

    /**
     * Seeds the first slider, whose range is 5 to 60, and is stored into a FloatState as a float.
     */
    public final int papersPerDay;
    /**
     * Seeds the slider labelled Exploration, whose range is 0 to 0.4.
     */
    public final float maxWeight;
    /**
     * Seeds the slider labelled Weight on venue, whose range is 0 to 1.
     */
    public final float minWeight;
    /**
     * Seeds the slider labelled Variety, whose range is 0 to 0.8.
     */
    public final float defaultWeight;
    /**
     * The five callbacks are only passed into WeightsAction; invoke never calls any of them
     * directly.
     */
    public final Mapper weightsChanged;
    public final Mapper recencyChanged;
    public final Mapper noveltyChanged;
    public final Mapper referencesChanged;
    public final ActionFunction recencyWeightChanged;

    public DigestSettingsContent(Mapper weightsChanged, 
                          Mapper recencyChanged, 
                          Mapper noveltyChanged, 
                          Mapper referencesChanged, 
                          ActionFunction recencyWeightChanged, 
                          int papersPerDay, 
                          float minWeight, 
                          float maxWeight, 
                          float defaultWeight) {
        this.weightsChanged = weightsChanged;
        this.recencyChanged = recencyChanged;
        this.noveltyChanged = noveltyChanged;
        this.referencesChanged = referencesChanged;
        this.recencyWeightChanged = recencyWeightChanged;
        this.papersPerDay = papersPerDay;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.defaultWeight = defaultWeight;
    }

    @Override
    public final Object invoke(final Object object, final Object object2, final Object o) {
        LayoutScope it = (LayoutScope)object;
        final Composer composer = (Composer)object2;
        final int intValue = (Integer)o;
        it.getClass();
        // When shouldStart returns false, the whole body is bypassed through skipCurrentGroup.
        if (composer.shouldStart(intValue & 0x1, (intValue & 0x11) != 0x10)) {
            // This is the first of four remember steps in a fixed order. Each reads the composer's
            // current remembered value and creates and stores a new FloatState only when that
            // value is the Empty marker, so the states keep their values across repeated invokes.
            final Object rememberedValue = composer.rememberedValue();
            final EmptyMarker empty = ComposerCompanion.Empty;
            Object o2;
            if ((o2 = rememberedValue) == empty) {
                o2 = new FloatState(this.papersPerDay);
                composer.updateRemembered(o2);
            }
            final FloatState floatState = (FloatState)o2;
            Object o3;
            if ((o3 = composer.rememberedValue()) == empty) {
                o3 = new FloatState(this.minWeight);
                composer.updateRemembered(o3);
            }
            final FloatState floatState2 = (FloatState)o3;
            Object o4;
            if ((o4 = composer.rememberedValue()) == empty) {
                o4 = new FloatState(this.maxWeight);
                composer.updateRemembered(o4);
            }
            final FloatState floatState3 = (FloatState)o4;
            Object o5;
            if ((o5 = composer.rememberedValue()) == empty) {
                o5 = new FloatState(this.defaultWeight);
                composer.updateRemembered(o5);
            }
            final FloatState floatState4 = (FloatState)o5;
            // Each label reads its state during this invoke, so it shows the value most recently
            // written by that slider's setter.
            SnackbarHost.showText(StringBuilderUtil.concat("Papers per day: ", ShareActions.formatFloat(floatState.getValue())), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).primaryColor, composer, 0, 0, 131070);
            final float value = floatState.getValue();
            Object rememberedValue3;
            final Object rememberedValue2 = rememberedValue3 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // The setter is created only on the first run and reused after that; the byte
                // argument differs per slider, from 2 to 5.
                rememberedValue3 = new FloatSetterAction(floatState, (byte)2);
                composer.updateRemembered(rememberedValue3);
            }
            Slider.draw(value, (Mapper)rememberedValue3, null, false, new FloatRange(5.0f, 60.0f), 10, null, null, null, composer, 196656, 460);
            // Percent label: the state value is multiplied by 100 before formatting, so a state of
            // 0.25 becomes 25.
            SnackbarHost.showText(StringBuilderUtil.concatWrapped(ShareActions.formatFloat(floatState2.getValue() * 1.0E2f), "Weight on venue: ", "%"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).primaryColor, composer, 0, 0, 131070);
            // Help text uses the secondary color, while the value labels use the primary color.
            SnackbarHost.showText("Multiplies predicted interest, so a well-published paper on a topic you dislike still ranks low.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).secondaryColor, composer, 0, 0, 131070);
            final float value2 = floatState2.getValue();
            Object rememberedValue5;
            final Object rememberedValue4 = rememberedValue5 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue5 = new FloatSetterAction(floatState2, (byte)3);
                composer.updateRemembered(rememberedValue5);
            }
            // The 0 to 1 range means this percent label tops out at 100.
            Slider.draw(value2, (Mapper)rememberedValue5, null, false, new FloatRange(0.0f, 1.0f), 0, null, null, null, composer, 48, 492);
            SnackbarHost.showText(StringBuilderUtil.concatWrapped(ShareActions.formatFloat(floatState3.getValue() * 1.0E2f), "Exploration: ", "%"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).primaryColor, composer, 0, 0, 131070);
            SnackbarHost.showText("Papers that only just missed the cut, labelled as such. Your reaction to them shows the model where your line is.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).secondaryColor, composer, 0, 0, 131070);
            final float value3 = floatState3.getValue();
            Object rememberedValue7;
            final Object rememberedValue6 = rememberedValue7 = composer.rememberedValue();
            if (rememberedValue6 == empty) {
                rememberedValue7 = new FloatSetterAction(floatState3, (byte)4);
                composer.updateRemembered(rememberedValue7);
            }
            // Capped at 0.4, so the Exploration label reads at most 40 after scaling.
            Slider.draw(value3, (Mapper)rememberedValue7, null, false, new FloatRange(0.0f, 0.4f), 0, null, null, null, composer, 48, 492);
            SnackbarHost.showText(StringBuilderUtil.concatWrapped(ShareActions.formatFloat(floatState4.getValue() * 1.0E2f), "Variety: ", "%"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).primaryColor, composer, 0, 0, 131070);
            SnackbarHost.showText("Trades a little relevance for a less repetitive digest. At zero, a run returned twenty-five cards all matching the same few words.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((PaperState)composer.consume(PaperTypographyKt.LocalPaperTypography)).secondaryColor, composer, 0, 0, 131070);
            final float value4 = floatState4.getValue();
            Object rememberedValue9;
            final Object rememberedValue8 = rememberedValue9 = composer.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue9 = new FloatSetterAction(floatState4, (byte)5);
                composer.updateRemembered(rememberedValue9);
            }
            // Capped at 0.8, so the Variety label reads at most 80 after scaling.
            Slider.draw(value4, (Mapper)rememberedValue9, null, false, new FloatRange(0.0f, 0.8f), 0, null, null, null, composer, 48, 492);
            NotificationHelper.addSpacer(composer, SizeModifiers.spacerHeight((Modifier)NoOpModifier.INSTANCE, 12.0f));
            // All five checks run, because |= does not short-circuit, so every callback goes
            // through composer.changed. If any check reports a change, the WeightsAction is
            // rebuilt with the current callbacks.
            boolean changed = composer.changed((Object)this.weightsChanged);
            changed |= composer.changed((Object)this.recencyChanged);
            changed |= composer.changed((Object)this.noveltyChanged);
            changed |= composer.changed((Object)this.referencesChanged);
            changed |= composer.changed((Object)this.recencyWeightChanged);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed || rememberedValue10 == empty) {
                // Receives the same remembered FloatState instances that the sliders write to.
                rememberedValue10 = new WeightsAction(this.weightsChanged, this.recencyChanged, this.noveltyChanged, this.referencesChanged, this.recencyWeightChanged, floatState, floatState2, floatState3, floatState4);
                composer.updateRemembered(rememberedValue10);
            }
            // The card gets the remembered action as its first argument and the shared cardContent
            // lambda as its body.
            ComposeHelpers.ContentCard((ActionFunction)rememberedValue10, null, false, null, null, null, null, null, ComposableLambdas.cardContent, composer, 805306368, 510);
            NotificationHelper.addSpacer(composer, SizeModifiers.spacerHeight((Modifier)NoOpModifier.INSTANCE, 32.0f));
        }
        else {
            composer.skipCurrentGroup();
        }
        // Returned from both branches as the body's result.
        return CoroutineSingletons.INSTANCE;
    }

}

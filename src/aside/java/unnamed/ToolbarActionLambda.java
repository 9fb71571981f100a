/*
 * Implements one three-argument callback whose branch is fixed by the byte `kind` given at
 * construction, so each instance always runs the same branch of `invoke`. Kinds 0 to 2 are layout
 * blocks: each measures a child against constraints, sometimes widened by a padding amount, and
 * reports a size to the layout scope along with a placement object. Kind 3 and every higher or
 * unlisted kind are composable bodies. They take a scope, a `UiComposer` and a `changed` bit mask,
 * and either emit UI through the composer or ask it to skip the group. Most of those branches pass
 * a fixed text label to `SnackbarHost.show`, with identical remaining arguments.
 */
package unnamed;

public final class ToolbarActionLambda implements TripleFunction {
    /**
     * Set once in the constructor and read only by the switch in `invoke`, so an instance never
     * changes which branch it runs.
     */
    public final byte kind;

    /**
     * Any byte is accepted. Values other than 0 to 28, including every negative byte, reach the
     * default branch of `invoke`.
     */
    public ToolbarActionLambda(byte kind) {
        this.kind = kind;
    }

    /**
     * The three arguments are cast to the types the chosen branch expects, so mismatched arguments
     * throw ClassCastException. From kind 3 upward, `c` is unboxed to an int, so a null `c` there
     * throws NullPointerException.
     */
    @Override
    public Object invoke(Object a, Object b, Object c) {
        switch (kind) {
            case 0: {
                // Kind 0 widens the child horizontally by padding on both sides, then reports a
                // narrower size.
                LayoutScope layout = (LayoutScope) a;
                MeasurableChild measurable = (MeasurableChild) b;
                ConstraintsHolder constraintsHolder = (ConstraintsHolder) c;
                // The 10.0F amount is converted by the scope itself, so the pixel value depends on
                // the scope's own conversion.
                int horizontalPadding = layout.toPx(10.0F);
                long constraints = constraintsHolder.constraints;
                // The padding is doubled because it is applied on both the left and the right.
                int expandedWidth = horizontalPadding * 2;
                // The doubled padding goes in as the first argument and 0 as the second, together
                // with the incoming constraints. The child is measured against the resulting
                // constraints value.
                MeasuredChild inner = measurable.measure(ConstraintsFactory.create(expandedWidth, 0, constraints));
                // Worked example: if toPx returns 25, expandedWidth is 50. A child measured 300
                // wide is then reported as 250 wide, and its height is passed through unchanged.
                int placedWidth = inner.width - expandedWidth;
                int placedHeight = inner.height;
                // The placement object gets the measured child and the single, undoubled padding,
                // with byte 1. Case 1 builds the same object with byte 0.
                return layout.layout(placedWidth, placedHeight, EmptyLineMap.INSTANCE, new OffsetLambda(inner, horizontalPadding, (byte) 1));
            }
            // Kind 1 mirrors kind 0 on the vertical axis: the padding widens height instead of
            // width.
            case 1: {
                LayoutScope layout = (LayoutScope) a;
                MeasurableChild measurable = (MeasurableChild) b;
                ConstraintsHolder constraintsHolder = (ConstraintsHolder) c;
                int verticalPadding = layout.toPx(10.0F);
                long constraints = constraintsHolder.constraints;
                // Doubled for the top and bottom edges.
                int expandedHeight = verticalPadding * 2;
                // Here 0 is the first argument and the doubled padding the second, the reverse of
                // kind 0.
                MeasuredChild inner = measurable.measure(ConstraintsFactory.create(0, expandedHeight, constraints));
                int placedWidth = inner.width;
                // Worked example: if toPx returns 25, expandedHeight is 50. A child measured 120
                // high is reported as 70 high, and its width is kept.
                int placedHeight = inner.height - expandedHeight;
                return layout.layout(placedWidth, placedHeight, EmptyLineMap.INSTANCE, new OffsetLambda(inner, verticalPadding, (byte) 0));
            }
            // Kind 2 lays the child out at exactly its measured size with no padding arithmetic.
            case 2: {
                LayoutScope layout = (LayoutScope) a;
                // The incoming constraints are passed on unchanged, unlike kinds 0 and 1.
                MeasuredChild inner = ((MeasurableChild) b).measure(((ConstraintsHolder) c).constraints);
                ModifierLambda rendererObj = new ModifierLambda((byte) 17);
                // Unlike the other layout branches, this one calls `layoutInternal` and adds a
                // `ModifierLambda` built with byte 17 ahead of the placer. The placer is built
                // with byte 2.
                return layout.layoutInternal(inner.width, inner.height, EmptyLineMap.INSTANCE, rendererObj, new OffsetPlacer(inner, (byte) 2));
            }
            // Kind 3 renders one `FilledBox` whose modifier chain depends on the `CardScope`
            // argument.
            case 3: {
                CardScope drawBlock = (CardScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                // The bits in mask 6 are filled in only when the caller left both of them clear.
                // Otherwise the caller's value is kept as given.
                if ((changed & 6) == 0) {
                    // Example: `changed` = 0 and the composer reports a change, so `changed`
                    // becomes 4. If it reports no change, `changed` becomes 2 instead.
                    changed |= composer.changed(drawBlock) ? 4 : 2;
                }
                // This branch masks with 19 and compares against 18. Example: `changed` = 18 gives
                // 18 & 19 = 18, so the second argument is false and the first is 0. `changed` = 4
                // gives 4 & 19 = 4, so the second argument is true.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // The modifier is built from the inside out: `border` on `EmptyModifier`, then
                    // `fillMaxWidth` at 1.0f, then `padding` with `ThemeValues.surface`. Last
                    // comes `ScaffoldHelper.draw` with the scope's size and `TextStyles.DEFAULT`.
                    FilledBox.render(
                            ScaffoldHelper.draw(
                                    SizeModifiers.padding(
                                            SizeModifiers.fillMaxWidth(
                                                    ScaffoldHelper.border(EmptyModifier.INSTANCE, 0.0f, ThemeValues.background, 1),
                                                    1.0f),
                                            ThemeValues.surface),
                                    drawBlock.size,
                                    TextStyles.DEFAULT),
                            composer,
                            0);
                } else {
                    // Reached only when `shouldExecute` returns false, so the composer can move
                    // past this group without rendering.
                    composer.skipToGroupEnd();
                }
                // Composable branches always return `UnitValue.INSTANCE`. Only kinds 0 to 2 return
                // the layout result.
                return UnitValue.INSTANCE;
            }
            case 4: {
                // Kind 4 is the template that most later branches repeat: null-check the scope,
                // test the composer, then either show a fixed label or skip.
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                // The returned class is discarded. The call's effect is to throw
                // NullPointerException when the scope is null, before the composer is consulted.
                navigationScope.getClass();
                // These branches mask with 17 and compare against 16, unlike kind 3. Example:
                // `changed` = 16 gives false for the second argument. `changed` = 17 gives 17 & 17
                // = 17, so the second argument is true and the first is 1.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Only the label string varies among branches of this shape; every other
                    // argument is identical.
                    SnackbarHost.show("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Kind 5 differs from its neighbours: it calls `ShareActions.share` with the
                    // label, the composer and 6 instead of `SnackbarHost.show`.
                    ShareActions.share("Share", composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Choose more subjects", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                // Kind 7 expects a `SettingsScope` rather than a `NavigationScope`, so callers
                // must pass that type for this kind.
                SettingsScope settingsScope = (SettingsScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                settingsScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Two values are read from the composer before rendering. Both reads happen
                    // only when `shouldExecute` allows it.
                    PaperOptions options = ((PaperState) composer.consume(PaperTypographyKt.LocalPaperTypography)).options;
                    long style = ((AppSettings) composer.consume(SettingsKey.LocalAppSettings)).fontSize;
                    // Unlike the template branches, this call passes the consumed font size as the
                    // third argument and the options object where the others pass null. It also
                    // ends with 131066 instead of 262142.
                    SnackbarHost.show("Wider than your digest and deliberately less sure of itself.", null, style, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, options, composer, 6, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("More papers", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Kind 9 produces the same "Stop" label as kind 11; the two kinds differ only in where
            // they are used.
            case 9: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Stop", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Keep going", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Identical in effect to kind 9.
            case 11: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Stop", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Continue", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Delete all downloads", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Shares the "Cancel" label with kind 26.
            case 15: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Kinds 4, 16, 17 and 19 all produce the same "Back" label.
            case 16: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Open with another app", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                // Kind 20 also takes a `SettingsScope`, and it renders through
                // `NotificationHelper` instead of a text label.
                SettingsScope settingsScope = (SettingsScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                settingsScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The helper receives the composer first and an `EmptyModifier` padded by
                    // 32.0f.
                    NotificationHelper.show(composer, SizeModifiers.padding(EmptyModifier.INSTANCE, 32.0f));
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Open Android notification settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The label text is passed through literally, including its dot-prefixed file
                    // extensions.
                    SnackbarHost.show("Choose a .bib or .ris file", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Export", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                // Same shape as kind 4, with a "Restore" label.
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Restore", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Reset the model", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Identical in effect to kind 15.
            case 26: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Delete everything", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Kind 28 is the last explicit case; any kind above it reaches the default branch.
            case 28: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Source code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Catches every byte not matched above, including negative values, and follows the
            // same null-check-then-show pattern with its own label.
            default: {
                NavigationScope navigationScope = (NavigationScope) a;
                UiComposer composer = (UiComposer) b;
                // As in the other composable branches, a non-Integer or null `c` fails here,
                // before the scope is checked.
                int changed = (Integer) c;
                navigationScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    SnackbarHost.show("Privacy policy", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Skips the group when the composer declines execution, and returns the same
                    // `UnitValue.INSTANCE` as the other branches.
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}

/*
 * Composes a sheet whose top part is clipped to a collapsed height, and checks first that its
 * expanded height is finite. It remembers a derived sheet value built from the spec and animates
 * it. That animated state drives a draw-behind layer, along with semantics and pointer input, on a
 * box-style node. SheetPart.layout then receives the spec's colours, title, styles, actions and
 * heights. The restart group records an update that calls Content again with the same spec and
 * flags.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class ExpandableSheet {
	public static final ExpandableSheet INSTANCE = new ExpandableSheet();

	public final void Content(SheetSpec spec, Composer composer, int changed) {
		float f = spec.expandedHeight;
		composer.startRestartGroup(2137486921);
		// Ors 4 into the flags when spec changed and 2 when it did not. For example, an unchanged
		// spec with changed 0 gives 2, and (2 & 3) != 2 is false, so the body may be skipped.
		int changed2 = changed | (composer.changed(spec) ? 4 : 2);
		if (composer.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
			SheetColors sheetColors = spec.colors;
			// The second test catches infinities: a value with the sign bit cleared that reaches
			// 2139095040 (IEEE 754 exponent all ones) is not finite. NaN is caught by both tests.
			if (Float.isNaN(f) || (Float.floatToRawIntBits(f) & Integer.MAX_VALUE) >= 2139095040) {
				IllegalStateHandler.check("The expandedHeight is expected to be specified and finite");
				return;
			}
			boolean z = false;
			// The derived state is rebuilt when the colours change or, via the marker test, on
			// first composition.
			boolean colorsChanged = composer.changed(sheetColors) | composer.changed(null);
			Object rememberedValue = composer.rememberedValue();
			Marker obj = Slots.EMPTY;
			// Slots.EMPTY means nothing was remembered in this slot yet. Every rememberedValue
			// call reads the next slot in order, so adding, removing or reordering these calls
			// shifts all later slots.
			if (colorsChanged || rememberedValue == obj) {
				rememberedValue = StateFactory.derived(new ParallelBlockFactory(spec, (byte) 0));
				composer.updateRememberedValue(rememberedValue);
			}
			State m = StateAnimator.animate(((SheetValue) ((State) rememberedValue).getValue()).value, Effects.rememberDefaults(DefaultEffects.DefaultEffects, composer), composer);
			ComposableBlock rememberedLambda = ShareActions.rememberedLambda(-1658896622, new SheetLambda(spec, (byte) 4), composer);
			composer.startReplaceGroup(690108113);
			composer.end(false);
			Modifier modifier = spec.modifier;
			NoOpModifier noOpModifier = NoOpModifier.INSTANCE;
			Modifier c = modifier.then(noOpModifier);
			boolean stateChanged = composer.changed(m);
			Object rememberedValue2 = composer.rememberedValue();
			// The draw lambda is rebuilt only when the animated state object itself changes, not
			// on each new frame value.
			if (stateChanged || rememberedValue2 == obj) {
				rememberedValue2 = new SheetWrap(m, (byte) 0);
				composer.updateRememberedValue(rememberedValue2);
			}
			Modifier drawn = DrawModifiers.drawBehind(c, (Mapper) rememberedValue2);
			Object rememberedValue3 = composer.rememberedValue();
			// The semantics mapper and pointer handler have no keys, so each is created once and
			// kept.
			if (rememberedValue3 == obj) {
				rememberedValue3 = new PointerOp((byte) 8);
				composer.updateRememberedValue(rememberedValue3);
			}
			Modifier withSemantics = PointerHelpers.semantics(drawn, false, (Mapper) rememberedValue3);
			Object rememberedHandler = composer.rememberedValue();
			if (rememberedHandler == obj) {
				rememberedHandler = PointerHandlers.HANDLER;
				composer.updateRememberedValue(rememberedHandler);
			}
			PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) rememberedHandler;
			Modifier a = PointerInput.pointerInput(withSemantics, Unit.INSTANCE, pointerInputEventHandler);
			LayoutPolicy c2 = BoxLayouts.measurePolicy(SharedKeys.TOP_START, false);
			int w = Composables.compositeKeyHash(composer);
			LocalsMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
			Modifier c3 = ComposeHelpers.materialize(composer, a);
			UiNodes.COMPANION.getClass();
			composer.startNode();
			// A first composition creates the node; later passes reuse the existing one.
			if (composer.inserting) {
				composer.createNode(NodeFactory.CONSTRUCTOR);
			} else {
				composer.useNode();
			}
			NodeUpdates.emitIfChanged(SharedKeys.SET_MEASURE_POLICY, composer, c2);
			NodeUpdates.emitIfChanged(SharedKeys.SET_LOCALS, composer, currentCompositionLocalMap);
			KeyHashSetter keyHashSetter = SharedKeys.SET_KEY_HASH;
			// The key hash is written only on insert or when it differs from the remembered one.
			if (composer.inserting || !Closeables.same(composer.rememberedValue(), Integer.valueOf(w))) {
				StringBuilderUtil.applyKeyed(w, composer, w, keyHashSetter);
			}
			NodeUpdates.emitIfChanged(SharedKeys.SET_MODIFIER, composer, c3);
			Modifier K = ComposeHelpers.clipped(Builders.height(noOpModifier, spec.collapsedHeight));
			SlotAlignment alignment = SheetPart.ALIGNMENT;
			// True only when the spec bits say changed. For example, changed2 = 4 gives 4 & 14 =
			// 4, which forces a new measure rule.
			if ((changed2 & 14) == 4) {
				z = true;
			}
			Object rememberedValue4 = composer.rememberedValue();
			if (z || rememberedValue4 == obj) {
				rememberedValue4 = new SheetMeasure();
				composer.updateRememberedValue(rememberedValue4);
			}
			MeasureRule measureRule = (MeasureRule) rememberedValue4;
			long containerColor = sheetColors.containerColor;
			long scrolledContainerColor = sheetColors.scrolledContainerColor;
			long navigationIconColor = sheetColors.navigationIconColor;
			long titleColor = sheetColors.titleColor;
			ComposableBlock title = spec.title;
			TextStyling titleStyle = spec.titleStyle;
			TextStyling subtitleStyle = spec.subtitleStyle;
			ContentFunction actions = spec.actions;
			float expandedHeight = spec.expandedHeight;
			Object rememberedValue5 = composer.rememberedValue();
			if (rememberedValue5 == obj) {
				rememberedValue5 = new SheetAction((byte) 15);
				composer.updateRememberedValue(rememberedValue5);
			}
			SheetPart.layout(K, measureRule, containerColor, scrolledContainerColor, titleColor, navigationIconColor, title, titleStyle, subtitleStyle, (ActionFunction) rememberedValue5, actions, rememberedLambda, expandedHeight, composer, 0);
			composer.end(true);
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdate recordContentType = composer.endRestartGroup();
		if (recordContentType != null) {
			// A non-null scope means the group can restart; the update keeps the original flags
			// and this spec.
			recordContentType.block = new SheetUpdate((byte) 5, changed, this, spec);
		}
	}
}

/*
 * Static helpers for a composed UI: onboarding and settings screens and rows, a family of buttons
 * that all end in BaseButton, a crossfading item list, selection-handle pieces, and color-space,
 * matrix and search utilities. The composable functions share one protocol: they open a restart
 * group, fold each argument into a dirty mask with two state bits per argument at 0x6, 0x30, 0x180
 * and so on (for slot 0: 2 matched, 4 differed, 6 fixed), and pass bit 0 to shouldExecute. On exit
 * each hands the restart scope an object holding its arguments and the caller's original changed
 * value. ReviewScreen routes between the intro, TopicPickerScreen, PaperReviewScreen,
 * LoadingIndicator and ResultsSummary, and SettingsScreen picks one section row, most of which
 * render inside EmptyState. rememberedValue takes no key, so within each body the remembered
 * values must be read and written in the same order on every run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public abstract class ComposeHelpers {
	/**
	 * Mutable and not assigned in this class's static block, so it stays null until something else
	 * sets it.
	 */
	public static AmbientOwner ambientOwner;
	/**
	 * DirectionalChip uses positiveUnit as the popup alignment for a handle on the left and
	 * negativeUnit for one on the right.
	 */
	public static final FloatUnit negativeUnit;
	public static final FloatUnit positiveUnit;
	public static final LongUnit negativeUnitLong;
	public static final LongUnit positiveUnitLong;
	/**
	 * Allocated in the static block with 91 entries, all zero there.
	 */
	public static final float[] lookupTable;
	/**
	 * rgbToLms and lmsToRgb are 3×3 arrays of rows, unlike the flat nine-element column-major
	 * arrays that multiplyMatrix3, invertMatrix3 and transformVector3 take.
	 */
	public static final float[][] rgbToLms;
	public static final float[][] lmsToRgb;
	/**
	 * labLightnessToArgb scales its X, Y and Z by these three entries in that order, so Y is
	 * scaled by exactly 100.
	 */
	public static final float[] d65WhitePoint;
	/**
	 * The middle row is 0.2126, 0.7152, 0.0722, which sums to 1, so an RGB input of (1, 1, 1) maps
	 * to Y = 1 before any scaling.
	 */
	public static final float[][] rgbToXyz;
	/**
	 * The four content slots are built once in the static block, each with a fixed key and a
	 * lambda tagged by a byte, and are shared by every use.
	 */
	public static final ContentSlot primaryButtonStyle;
	public static final ContentSlot secondaryButtonStyle;
	public static final ContentSlot tertiaryButtonStyle;
	public static final ContentSlot outlinedButtonStyle;
	/**
	 * Shared zero-length arrays, created once in the static block.
	 */
	public static final int[] emptyIntArray;
	public static final long[] emptyLongArray;
	public static final Object[] emptyObjectArray;
	public static final SizeValue unitSize;
	public static final CornerSize smallCornerShape;
	/**
	 * Root of an alias chain: surfaceTextColor, surfaceColor, surfaceTint and surfaceTintAlias are
	 * all assigned from it in the static block, so all four hold ColorRole.OnSurface.
	 */
	public static final ColorRole onSurfaceColor;
	/**
	 * disabledContentAlpha, disabledAlpha and disabledOpacity all hold 0.38, the same alpha that
	 * StyledPanel applies to its disabled content color.
	 */
	public static final float disabledContentAlpha;
	public static final float defaultSpacing8;
	public static final ColorRole surfaceTextColor;
	public static final float pressedStateAlpha;
	public static final ColorRole surfaceColor;
	public static final float hoverStateAlpha;
	public static final ColorRole secondaryContainerColor;
	public static final float fullAlpha;
	public static final ColorRole outlineVariantColor;
	public static final float fullOpacity;
	public static final TypographyRole labelLargeStyle;
	/**
	 * onSecondaryColor and onSecondaryAlias are assigned from this field, so both hold
	 * ColorRole.OnSecondaryContainer.
	 */
	public static final ColorRole onSecondaryContainerColor;
	public static final ColorRole onSurfaceVariantColor;
	public static final ColorRole surfaceTint;
	public static final float disabledAlpha;
	public static final ColorRole onSecondaryColor;
	public static final ColorRole primaryColor;
	public static final ColorRole surfaceTintAlias;
	public static final float disabledOpacity;
	public static final ColorRole onSecondaryAlias;
	public static final ColorRole onSurfaceVariantAlias;
	/**
	 * Zero-length stack trace, created once in the static block.
	 */
	public static final StackTraceElement[] emptyStackTrace;
	public static final ValueHandler noOpHandler;
	/**
	 * Single instance labelled NO_VALUE, created once in the static block.
	 */
	public static final ValueMarker noValueMarker;
	/**
	 * Single instance created in the static block and shared by every user of this field.
	 */
	public static final RegistryLock registryLock;
	public static final SizeSpec defaultSizeSpec;

	/**
	 * Settings row: remembers a ToggleRowContent built from its four arguments and shows it
	 * through EmptyState. When the low two bits of an argument's slot in changed are zero, the
	 * caller gave no verdict, so the argument is compared here and the slot gets the differed or
	 * matched value; otherwise the caller's bits are kept as they are.
	 */
	public static final void ToggleRow(final boolean enabled, final Mapper onToggle, final ActionFunction modifier, final ActionFunction modifier2, final Composer composer, final int changed) {
		composer.startRestartGroup(-213170288);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(enabled)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (flag | changed);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changedInstance(onToggle)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(modifier)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changedInstance(modifier2)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		// 0x492 is "matched" in all four slots with bit 0 clear, and 0x493 keeps bit 0 plus the
		// bit that tells matched from differed in each slot. The test is therefore false only when
		// every argument matched. Example: enabled differed and the rest matched gives dirty
		// 0x494, masked to 0x490, so the body runs.
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x493) != 0x492)) {
			// EmptyState receives 6, whose low two bits equal 2, so its own skip test is false and
			// whether it runs is left to the composer.
			EmptyState(ShareActions.remember(-509852190, new ToggleRowContent(modifier, modifier2, enabled, onToggle), composer), composer, 6);
		}
		else {
			// Skipping moves past this group's recorded contents without rebuilding them.
			composer.skipToGroupEnd();
		}
		// A non-null scope means this call can be run again; the stored object keeps changed
		// rather than dirty, so a re-run makes its comparisons afresh.
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ToggleRowRestart(enabled, onToggle, modifier, modifier2, changed);
		}
	}

	/**
	 * Button built on BaseButton with the textButtonColors cache, the button shape token and the
	 * text padding, and with no elevation and no border. On the running path only onClick, content
	 * and a non-defaulted modifier are taken from the arguments: shape, colors, padding and
	 * enabled are always replaced. The shape, colors and padding arguments are used only on the
	 * skipping path, where they also go into the restart object. Callers pass defaults 510 to
	 * default the modifier as well, or 508 to keep their own.
	 */
	public static final void StyledBox(final ActionFunction onClick, final Modifier modifier, boolean enabled, final ColorSpec shape, final ButtonColors colors, final ShapeSpec contentPadding, final TripleFunction content, final Composer composer, final int changed, final int defaults) {
		composer.startRestartGroup(-1061374109);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		final int modifierDefault = defaults & 0x2;
		Modifier currentModifier = modifier;
		if (modifierDefault != 0) {
			// A defaulted modifier gets 0x30, slot 1's fixed value, so it is never compared.
			dirty |= 0x30;
		}
		else if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		// The enabled slot is fixed with 0x180. The shape slot becomes 0x400 ("matched") only when
		// the caller gave no verdict; otherwise it keeps the caller's bits.
		int dirty1 = dirty | 0x180;
		if ((changed & 0xC00) == 0x0) {
			dirty1 = dirty | 0x580;
		}
		// 0x6DB0000 fixes slots 5 to 8, and content is compared into slot 9, which is where
		// BaseButton keeps these positions, so dirty can be passed on with a single mask.
		int dirty2 = 0x6DB0000 | ((changed & 0x6000) == 0x0 ? dirty1 | 0x2000 : dirty1);
		if ((0x30000000 & changed) == 0x0) {
			dirty2 |= composer.changedInstance(content) ? 536870912 : 268435456;
		}
		ButtonColors currentColors;
		ShapeSpec currentPadding;
		ColorSpec currentShape;
		if (composer.shouldExecute(dirty2 & 0x1, (0x12492493 & dirty2) != 0x12492492)) {
			composer.startDefaults();
			int dirty3;
			// With bit 0 of changed set and the composer not skipping, the defaults section is
			// skipped and the passed shape, colors and padding stand.
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				currentColors = colors;
				currentPadding = contentPadding;
				// Clearing 0xFC00 empties slots 3 and 4 (shape and colors), so BaseButton compares
				// those values itself.
				dirty3 = dirty2 & ~0xFC00;
				currentShape = shape;
			}
			else {
				currentModifier = modifierDefault != 0 ? NoOpModifier.INSTANCE : currentModifier;
				final PaddingValues defaultPadding = Defaults.contentPadding;
				currentShape = ColorProvider.resolve(SizeTokens.buttonShapeToken, composer);
				// The text button colors are built once and stored on AppSettings, so later calls
				// reuse the same object: transparent container in both states, the primary role
				// for content, and the disabled role color at ShareActions.disabledContainerAlpha
				// for disabled content.
				final AppSettings appSettings = (AppSettings)composer.consume(SettingsKey.localScheme);
				currentColors = appSettings.textButtonColors;
				if (currentColors == null) {
					final long transparent = ColorValues.TRANSPARENT;
					final long contentColor = SettingsKey.colorFor(appSettings, ColorRole.Primary);
					final long disabledBase = SettingsKey.colorFor(appSettings, ShareActions.disabledContainerRole);
					final long disabledContent = ColorValues.withAlpha(ShareActions.disabledContainerAlpha, disabledBase);
					currentColors = appSettings.textButtonColors = new ButtonColors(transparent, contentColor, transparent, disabledContent);
				}
				dirty3 = dirty2 & ~0xFC00;
				currentPadding = Defaults.textPadding;
				enabled = true;
			}
			composer.endDefaults();
			// The mask clears bit 0 (and bit 31) before BaseButton. Defaults 0 makes BaseButton
			// use every value given here, including the null elevation and null border.
			BaseButton(onClick, currentModifier, enabled, currentShape, currentColors, null, null, currentPadding, content, composer, dirty3 & 0x7FFFFFFE, 0);
		}
		else {
			composer.skipToGroupEnd();
			// On the skipping path the restart object receives the arguments exactly as they were
			// passed.
			currentShape = shape;
			currentColors = colors;
			currentPadding = contentPadding;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new TextButtonRestart(onClick, currentModifier, enabled, currentShape, currentColors, currentPadding, content, changed, defaults);
		}
	}

	/**
	 * Topic picker: a padded column with a header row (back button, flexible spacer, "<n>
	 * chosen"), a heading and a hint, and a weighted scrolling list of topic chips. Below it come
	 * a continue button that is enabled only when at least one topic is chosen, a secondary button
	 * shown only with a selection, a bottom button, and an optional error caption. For topics, bit
	 * 0x8 of changed chooses between value comparison and instance comparison.
	 */
	public static final void TopicPickerScreen(final Set topics, final Mapper onToggle, final ActionFunction onBack, final ActionFunction onContinue, final ActionFunction onSecondary, final ActionFunction onBottom, final String error, final Composer composer, final int changed) {
		composer.startRestartGroup(17472583);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (((changed & 0x8) == 0x0 ? composer.changed(topics) : composer.changedInstance(topics)) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changedInstance(onToggle) ? 32 : 16;
		}
		if ((changed & 0x180) == 0x0) {
			dirty |= composer.changedInstance(onBack) ? 256 : 128;
		}
		if ((changed & 0xC00) == 0x0) {
			dirty |= composer.changedInstance(onContinue) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0x0) {
			dirty |= composer.changedInstance(onSecondary) ? 16384 : 8192;
		}
		if ((0x30000 & changed) == 0x0) {
			dirty |= composer.changedInstance(onBottom) ? 131072 : 65536;
		}
		if ((0x180000 & changed) == 0x0) {
			dirty |= composer.changed(error) ? 1048576 : 524288;
		}
		// 0x92492 is "matched" in all seven slots; any argument that differed, or bit 0, makes the
		// body run.
		if (composer.shouldExecute(dirty & 0x1, (0x92493 & dirty) != 0x92492)) {
			final Modifier padded = UiUtils.padding(SizeModifiers.fillWidth, 20.0f);
			final HorizontalAlignment start = UiDefaults.start;
			final VerticalArrangement top = Arrangements.top;
			// Every layout node here is emitted the same way: compute the measure policy, hash and
			// local map; reuse the node or create one; set policy, locals, key hash and modifier
			// through NodeUpdater. A later endGroup(true) closes the node.
			final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 0);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier columnModifier = rememberWrapModifier(composer, padded);
			composer.startReusableNode();
			final boolean inserting = composer.inserting;
			final NodeFactory factory = LayoutNode.factory;
			// A node is created only while the composer is inserting; otherwise the node already
			// at this position is reused.
			if (inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			final NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
			NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
			final NodeSetter setLocalMap = UiDefaults.setLocalMap;
			NodeUpdater.set(setLocalMap, composer, localMap);
			final Integer hashKey = hashCode;
			final NodeSetter setHash = UiDefaults.setCompositeKeyHash;
			NodeUpdater.set(setHash, composer, hashKey);
			NodeUpdater.applyPending(composer);
			final NodeSetter setModifier = UiDefaults.setModifier;
			NodeUpdater.set(setModifier, composer, columnModifier);
			final VerticalAlignment centerVertically = UiDefaults.centerVertically;
			final RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
			final int rowHash = Long.hashCode(composer.compositionId);
			final LocalMap rowLocalMap = composer.currentLocalMap();
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			final Modifier rowModifier = rememberWrapModifier(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
			NodeUpdater.set(setLocalMap, composer, rowLocalMap);
			Helpers.setHashIfNeeded(rowHash, composer, setHash, composer);
			NodeUpdater.set(setModifier, composer, rowModifier);
			// onBack's slot moves from slot 2 to slot 0 (dirty >> 6 & 0xE). 0x30000000 fixes the
			// content slot, and defaults 510 defaults the modifier along with everything else.
			StyledBox(onBack, null, false, null, null, null, UiKit.headerBackContent, composer, dirty >> 6 & 0xE | 0x30000000, 510);
			LayoutPieces.Spacer(composer, new WeightModifier(1.0f, true));
			// Example: a set of three topics gives "3 chosen".
			final String chosenText = topics.size() + " chosen";
			final LocalKey typographyLocal = TypographyLocals.local;
			TextViews.Text(chosenText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).label, composer, 0, 0, 131070);
			// Closes the header row node; the following texts belong to the outer column.
			composer.endGroup(true);
			TextViews.Text("What do you work on?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).heading, composer, 6, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 4.0f));
			TextViews.Text("Pick as many as apply. You can change all of this later.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).bodySmall, composer, 6, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 12.0f));
			// With weight 1 the chip column takes the height left over and scrolls inside it,
			// keeping the buttons below visible.
			final Modifier scrolling = EffectUtils.verticalScroll(new WeightModifier(1.0f, true), EffectUtils.rememberScrollState(composer), true);
			final ColumnMeasurePolicy listPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 0);
			final int listHash = Long.hashCode(composer.compositionId);
			final LocalMap listLocalMap = composer.currentLocalMap();
			final Modifier listModifier = rememberWrapModifier(composer, scrolling);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, composer, listPolicy);
			NodeUpdater.set(setLocalMap, composer, listLocalMap);
			Helpers.setHashIfNeeded(listHash, composer, setHash, composer);
			NodeUpdater.set(setModifier, composer, listModifier);
			// Topics and onToggle are slots 0 and 1 here and in TopicChips, so dirty & 0x7E passes
			// them on unchanged.
			LayoutPieces.TopicChips(topics, onToggle, null, composer, dirty & 0x7E);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 16.0f));
			// Closes the scrolling chip column.
			composer.endGroup(true);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 12.0f));
			final Collection collection = (Collection)topics;
			// hasSelection uses the same set, viewed as a Collection, for both the enabled state
			// below and the branch that shows the secondary button.
			final boolean hasSelection = !collection.isEmpty();
			// Defaults 504 leaves bits 0x2 and 0x4 clear, so BaseButton keeps the fill-width
			// modifier and this enabled value and defaults the rest. onContinue moves from slot 3
			// to slot 0 (dirty >> 9 & 0xE). The label lambda is remembered from the topics.
			BaseButton(onContinue, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), hasSelection, null, null, null, null, null, ShareActions.remember(1604121505, new LabelLambda(topics, (byte)8), composer), composer, dirty >> 9 & 0xE | 0x30000030, 504);
			if (!collection.isEmpty()) {
				// Each branch opens a replace group with its own key, so the composer can tell
				// which branch produced the slots here when the selection goes between empty and
				// non-empty.
				composer.startReplaceGroup(1313512678);
				// onSecondary moves from slot 4 to slot 0 (dirty >> 12 & 0xE); defaults 508 keeps
				// the fill-width modifier.
				StyledBox(onSecondary, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), false, null, null, null, UiKit.secondaryActionContent, composer, dirty >> 12 & 0xE | 0x30000030, 508);
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(1313677009);
				composer.endGroup(false);
			}
			// Always shown; onBottom moves from slot 5 to slot 0 (dirty >> 15 & 0xE).
			StyledBox(onBottom, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), false, null, null, null, UiKit.tertiaryActionContent, composer, dirty >> 15 & 0xE | 0x30000030, 508);
			if (error == null) {
				composer.startReplaceGroup(1314196196);
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(1314196197);
				final TextStyle errorStyle = ((Typography)composer.consume(typographyLocal)).caption;
				// A non-null error is drawn in the caption style, colored with the scheme's
				// primary color.
				TextViews.Text(error, null, ((AppSettings)composer.consume(SettingsKey.localScheme)).primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
				composer.endGroup(false);
			}
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
			// Closes the outer column opened at the top of the body.
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new TopicPickerRestart(topics, onToggle, onBack, onContinue, onSecondary, onBottom, error, changed);
		}
	}

	/**
	 * Settings screen. A saveable current section (null for the index) chooses between the list of
	 * sections and one detail row. A back handler, active only while a section is open, and a
	 * header back button are built from sectionKey, onBack and the section state. The 46 arguments
	 * fill five dirty words. Every argument is compared regardless of the caller's slot bits,
	 * because changed only contributes bit 0 and its own bits to the first word.
	 */
	public static final void SettingsScreen(final String sectionKey, final int sliderMode, final float sliderPrimary, final float sliderSecondary, final float sliderTertiary, final int choiceIndex, final boolean choiceFlag, final int choiceCount, final boolean choiceEnabled, final String actionLabel, final boolean actionFirst, final boolean actionSecond, final boolean actionThird, final Set topics, final int keptCount, final int totalCount, final String titleText, final Mapper onSliderMode, final Mapper onPrimaryChange, final Mapper onSecondaryChange, final Mapper onTertiaryChange, final Mapper onChoiceIndex, final boolean choiceExtra, final ActionFunction onChoiceReset, final Mapper onChoiceFlag, final ContentFunction onChoiceContent, final Mapper onActionFirst, final Mapper onActionSecond, final Mapper onActionThird, final Mapper onActionFourth, final Mapper onTopicToggle, final ActionFunction onTitleClick, final ActionFunction onTitleFirst, final ActionFunction onTitleSecond, final String subtitleText, final ActionFunction onCountClick, final ActionFunction onSliderReset, final Mapper onVersionAction, final boolean helpMode, final boolean toggleEnabled, final Mapper onToggle, final ActionFunction onToggleFirst, final ActionFunction onOptionFirst, final ActionFunction onOptionSecond, final ActionFunction onSecondaryAction, final ActionFunction onBack, final Composer composer, final int changed) {
		composer.startRestartGroup(2032788118);
		int dirty = changed | (composer.changed(sectionKey) ? 4 : 2);
		dirty |= composer.changed(sliderMode) ? 32 : 16;
		dirty |= composer.changed(sliderPrimary) ? 256 : 128;
		dirty |= composer.changed(sliderSecondary) ? 2048 : 1024;
		dirty |= composer.changed(sliderTertiary) ? 16384 : 8192;
		dirty |= composer.changed(choiceIndex) ? 131072 : 65536;
		dirty |= composer.changed(choiceFlag) ? 1048576 : 524288;
		dirty |= composer.changed(choiceCount) ? 8388608 : 4194304;
		dirty |= composer.changed(choiceEnabled) ? 67108864 : 33554432;
		dirty |= composer.changed(actionLabel) ? 536870912 : 268435456;
		final int dirty1 = (composer.changed(actionFirst) ? 4 : 2) | (composer.changed(actionSecond) ? 32 : 16) | (composer.changed(actionThird) ? 256 : 128) | (composer.changed(topics) ? 2048 : 1024)
				| (composer.changed(keptCount) ? 16384 : 8192) | (composer.changed(totalCount) ? 131072 : 65536) | (composer.changed(titleText) ? 1048576 : 524288)
				| (composer.changedInstance(onSliderMode) ? 8388608 : 4194304) | (composer.changedInstance(onPrimaryChange) ? 67108864 : 33554432)
				| (composer.changedInstance(onSecondaryChange) ? 536870912 : 268435456);
		final int dirty2 = (composer.changedInstance(onTertiaryChange) ? 4 : 2) | (composer.changedInstance(onChoiceIndex) ? 32 : 16) | (composer.changed(choiceExtra) ? 256 : 128) | (composer.changedInstance(onChoiceReset) ? 2048 : 1024)
				| (composer.changedInstance(onChoiceFlag) ? 16384 : 8192) | (composer.changedInstance(onChoiceContent) ? 131072 : 65536) | (composer.changedInstance(onActionFirst) ? 1048576 : 524288)
				| (composer.changedInstance(onActionSecond) ? 8388608 : 4194304) | (composer.changedInstance(onActionThird) ? 67108864 : 33554432)
				| (composer.changedInstance(onActionFourth) ? 536870912 : 268435456);
		// Slot 1 of this word is fixed at 0x30 and has no argument compared into it.
		final int dirty3 = 0x30 | (composer.changedInstance(onTopicToggle) ? 4 : 2) | (composer.changedInstance(onTitleClick) ? 256 : 128) | (composer.changedInstance(onTitleFirst) ? 2048 : 1024)
				| (composer.changedInstance(onTitleSecond) ? 16384 : 8192) | (composer.changed(subtitleText) ? 131072 : 65536) | (composer.changedInstance(onCountClick) ? 1048576 : 524288)
				| (composer.changedInstance(onSliderReset) ? 8388608 : 4194304) | (composer.changedInstance(onVersionAction) ? 67108864 : 33554432)
				| (composer.changed(helpMode) ? 536870912 : 268435456);
		final int dirty4 = (composer.changed(toggleEnabled) ? 4 : 2) | (composer.changedInstance(onToggle) ? 32 : 16) | (composer.changedInstance(onToggleFirst) ? 256 : 128) | (composer.changedInstance(onOptionFirst) ? 2048 : 1024)
				| (composer.changedInstance(onOptionSecond) ? 16384 : 8192) | (composer.changedInstance(onSecondaryAction) ? 131072 : 65536) | (composer.changedInstance(onBack) ? 1048576 : 524288);
		// The body runs if bit 0 is set or if any of the five words has a slot not marked matched;
		// each word is tested against the all-matched pattern for its own number of slots.
		if (composer.shouldExecute(dirty & 0x1,
				(dirty & 0x12492493) != 0x12492492 || (dirty1 & 0x12492493) != 0x12492492 || (dirty2 & 0x12492493) != 0x12492492
				|| (dirty3 & 0x12492493) != 0x12492492 || (0x92493 & dirty4) != 0x92492)) {
			final Object[] inputs = new Object[0];
			// The initializer lambda is rebuilt only when sectionKey's slot reads 4 (differed) or
			// nothing has been remembered yet; rememberSaveable gets an empty inputs array.
			final int sectionKeyBits = dirty & 0xE;
			final int sectionKeyChanged = sectionKeyBits == 4 ? 1 : 0;
			Object initial = composer.rememberedValue();
			final RememberedTag empty = ComposerMarkers.empty;
			if (sectionKeyChanged != 0 || initial == empty) {
				initial = new StateLambda(sectionKey, (byte)24);
				composer.updateRememberedValue(initial);
			}
			final StateHolder section = (StateHolder)SaveableUtils.rememberSaveable(inputs, (ActionFunction)initial, composer, 0);
			// A non-null section value means a detail page is open, and only then is BackHandler
			// enabled.
			final boolean sectionOpen = (SettingsSection)section.getValue() != null;
			// The back handler is rebuilt when sectionKey differed, when the section state object
			// changed, or when onBack's slot in dirty4 (0x380000) reads 1048576, its differed
			// value.
			final boolean backKeysChanged = sectionKeyBits == 4 | composer.changed(section);
			final int backBits = dirty4 & 0x380000;
			final boolean backChanged = backKeysChanged | backBits == 1048576;
			Object backHandler = composer.rememberedValue();
			if (backChanged || backHandler == empty) {
				backHandler = new BackHandlerLambda(sectionKey, onBack, section, (byte)11);
				composer.updateRememberedValue(backHandler);
			}
			UiUtils.BackHandler(sectionOpen, (ActionFunction)backHandler, composer, 0, 0);
			final FillModifier fillWidth = SizeModifiers.fillWidth;
			final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, UiDefaults.start, composer, 0);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier columnModifier = rememberWrapModifier(composer, fillWidth);
			composer.startReusableNode();
			final boolean inserting = composer.inserting;
			final NodeFactory factory = LayoutNode.factory;
			if (inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			final NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
			NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
			final NodeSetter setLocalMap = UiDefaults.setLocalMap;
			NodeUpdater.set(setLocalMap, composer, localMap);
			final Integer hashKey = hashCode;
			final NodeSetter setHash = UiDefaults.setCompositeKeyHash;
			NodeUpdater.set(setHash, composer, hashKey);
			NodeUpdater.applyPending(composer);
			final NodeSetter setModifier = UiDefaults.setModifier;
			NodeUpdater.set(setModifier, composer, columnModifier);
			final VerticalAlignment centerVertically = UiDefaults.centerVertically;
			final RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
			final int rowHash = Long.hashCode(composer.compositionId);
			final LocalMap rowLocalMap = composer.currentLocalMap();
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			final Modifier rowModifier = rememberWrapModifier(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
			NodeUpdater.set(setLocalMap, composer, rowLocalMap);
			Helpers.setHashIfNeeded(rowHash, composer, setHash, composer);
			NodeUpdater.set(setModifier, composer, rowModifier);
			// The header back click depends only on onBack and the section state, not on
			// sectionKey, so it is rebuilt under fewer conditions than the handler above.
			final boolean backClickChanged = composer.changed(section) | backBits == 1048576;
			Object backClick = composer.rememberedValue();
			if (backClickChanged || backClick == empty) {
				backClick = new BackClickLambda(onBack, section, (byte)3);
				composer.updateRememberedValue(backClick);
			}
			// 805306368 is 0x30000000, the fixed content slot. Defaults 510 defaults the modifier
			// and the rest. The button label is a remembered lambda built from the section state.
			StyledBox((ActionFunction)backClick, null, false, null, null, null, ShareActions.remember(-1614877793, new LabelLambda(section, (byte)6), composer), composer, 805306368, 510);
			composer.endGroup(true);
			final SettingsSection titleSection = (SettingsSection)section.getValue();
			// With no section open the heading reads "Settings"; otherwise it is the section's
			// title.
			final String title = titleSection != null ? titleSection.title : "Settings";
			final TextStyle headingStyle = ((Typography)composer.consume(TypographyLocals.local)).heading;
			TextViews.Text(title, UiUtils.paddingDefault(emptyModifier, 20.0f, 0.0f, 0.0f, 8.0f, 6), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer,
					48, 0, 131068);
			final SettingsSection current = (SettingsSection)section.getValue();
			// The switch map turns a section's ordinal into a case number from 1 to 9, and a null
			// section becomes -1, the index list.
			switch (current == null ? -1 : SettingsScreenSwitch.$SwitchMap$unnamed$SettingsSection[current.ordinal()]) {
				case -1: {
					composer.startReplaceGroup(1687276177);
					// The index keeps SettingsSection.entries in their order but drops HELP when
					// helpMode is true and SUPPORT when it is false.
					final ArrayList list = new ArrayList<>();
					final EnumEntriesList entries = SettingsSection.entries;
					final IndexedIterator iterator = new IndexedIterator(entries, (byte)0);
					while (iterator.hasNext()) {
						final Object next = iterator.next();
						// Only one of the help and support entries is listed.
						if ((SettingsSection)next != (helpMode ? SettingsSection.HELP : SettingsSection.SUPPORT)) {
							list.add(next);
						}
					}
					// The selection lambda is bound to the section state and is rebuilt only when
					// that state object changes.
					final boolean sectionChanged = composer.changed(section);
					Object select = composer.rememberedValue();
					if (sectionChanged || select == empty) {
						select = new SectionSelectLambda(section, (byte)2);
						composer.updateRememberedValue(select);
					}
					// ScrollableList compares both of its arguments itself, so changed 0 loses
					// nothing.
					ScrollableList(list, (Mapper)select, composer, 0);
					composer.endGroup(false);
					break;
				}
				case 1:
					composer.startReplaceGroup(1687282654);
					// Topics moves from dirty1 slot 3 (>> 9) to slot 0, and onTopicToggle from
					// dirty3 slot 0 (<< 3) to slot 1.
					TopicList(topics, onTopicToggle, composer, dirty1 >> 9 & 0xE | dirty3 << 3 & 0x70);
					composer.endGroup(false);
					break;
				case 2: {
					composer.startReplaceGroup(1687284777);
					// actionLabel is slot 9 of dirty, so >> 27 lands it in slot 0. actionFirst to
					// actionThird move from dirty1 slots 0 to 2 up one slot (<< 3). onActionFirst
					// to onActionFourth move from dirty2 slots 6 to 9 down to slots 4 to 7 (>> 6).
					final int shifted = dirty1 << 3;
					final int shifted2 = dirty2 >> 6;
					ActionRow(actionLabel, actionFirst, actionSecond, actionThird, onActionFirst, onActionSecond, onActionThird, onActionFourth, composer,
							shifted & 0x1C00 | (dirty >> 27 & 0xE | shifted & 0x70 | shifted & 0x380) | shifted2 & 0xE000
							| shifted2 & 0x70000 | shifted2 & 0x380000 | shifted2 & 0x1C00000);
					composer.endGroup(false);
					break;
				}
				case 3: {
					composer.startReplaceGroup(1687291109);
					// sliderMode to sliderTertiary go from dirty slots 1 to 4 into slots 0 to 3
					// (>> 3 & 0x1FFE). onSliderMode to onSecondaryChange come from dirty1 slots 7
					// to 9 (>> 9), onTertiaryChange from dirty2 slot 0 (<< 21) into slot 7, and
					// onSliderReset from dirty3 slot 7 (<< 3) into slot 8.
					final int shifted = dirty1 >> 9;
					SliderRow(sliderMode, sliderPrimary, sliderSecondary, sliderTertiary, onSliderMode, onPrimaryChange, onSecondaryChange, onTertiaryChange, onSliderReset, composer,
							dirty >> 3 & 0x1FFE | 0xE000 & shifted | 0x70000 & shifted | shifted & 0x380000
							| 0x1C00000 & dirty2 << 21 | dirty3 << 3 & 0xE000000);
					composer.endGroup(false);
					break;
				}
				case 4: {
					composer.startReplaceGroup(1687297569);
					// choiceIndex to choiceEnabled move from dirty slots 5 to 8 into slots 0 to 3
					// (>> 15). choiceExtra and onChoiceReset move from dirty2 slots 2 and 3 up two
					// slots, onChoiceIndex from dirty2 slot 1 up to slot 6, and onChoiceFlag and
					// onChoiceContent from dirty2 slots 4 and 5 up to slots 7 and 8.
					final int shifted = dirty2 << 6;
					final int shifted2 = dirty2 << 9;
					ChoiceRow(choiceIndex, choiceFlag, choiceCount, choiceEnabled, choiceExtra, onChoiceReset, onChoiceIndex, onChoiceFlag, onChoiceContent, composer,
							dirty >> 15 & 0x1FFE | 0xE000 & shifted | 0x70000 & shifted | dirty2 << 15 & 0x380000
							| 0x1C00000 & shifted2 | 0xE000000 & shifted2);
					composer.endGroup(false);
					break;
				}
				case 5:
					composer.startReplaceGroup(1687305596);
					// titleText moves from dirty1 slot 6 to slot 0, and subtitleText from dirty3
					// slot 5 to slot 1. The three title callbacks are already in slots 2 to 4 of
					// dirty3.
					TitledRow(titleText, subtitleText, onTitleClick, onTitleFirst, onTitleSecond, composer,
							dirty1 >> 18 & 0xE | dirty3 >> 12 & 0x70 | dirty3 & 0x380 | dirty3 & 0x1C00 | dirty3 & 0xE000);
					composer.endGroup(false);
					break;
				case 6:
					composer.startReplaceGroup(1687310347);
					// keptCount and totalCount move from dirty1 slots 4 and 5 to slots 0 and 1,
					// and onCountClick from dirty3 slot 6 to slot 2.
					CountRow(keptCount, totalCount, onCountClick, composer, dirty1 >> 12 & 0x7E | dirty3 >> 12 & 0x380);
					composer.endGroup(false);
					break;
				case 7:
					composer.startReplaceGroup(1687312589);
					// The 6 marks VersionRow's fixed version string as known, so it is not
					// compared. onVersionAction moves from dirty3 slot 8 (>> 21) to slot 1, and
					// onSecondaryAction from dirty4 slot 5 (>> 9) to slot 2.
					VersionRow(onVersionAction, onSecondaryAction, composer, 6 | dirty3 >> 21 & 0x70 | dirty4 >> 9 & 0x380);
					composer.endGroup(false);
					break;
				case 8:
					composer.startReplaceGroup(1687314981);
					// toggleEnabled to onToggleFirst keep slots 0 to 2, and onSecondaryAction
					// moves from dirty4 slot 5 (>> 6) to slot 3.
					ToggleRow(toggleEnabled, onToggle, onToggleFirst, onSecondaryAction, composer, dirty4 & 0x3FE | dirty4 >> 6 & 0x1C00);
					composer.endGroup(false);
					break;
				case 9: {
					composer.startReplaceGroup(1687318059);
					// toggleEnabled and onToggle keep slots 0 and 1; onOptionFirst, onOptionSecond
					// and onSecondaryAction move from slots 3 to 5 down one slot into 2 to 4.
					final int shifted = dirty4 >> 3;
					OptionGroup(toggleEnabled, onToggle, onOptionFirst, onOptionSecond, onSecondaryAction, composer, dirty4 & 0x7E | shifted & 0x380 | shifted & 0x1C00 | shifted & 0xE000);
					composer.endGroup(false);
					break;
				}
				default:
					composer.startReplaceGroup(1687276374);
					composer.endGroup(false);
					Fallbacks.noWhenBranchMatched();
					return;
			}
			// Closes the outer column that holds the header row, the title and the chosen section.
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new SettingsScreenRestart(sectionKey, sliderMode, sliderPrimary, sliderSecondary, sliderTertiary, choiceIndex, choiceFlag, choiceCount, choiceEnabled, actionLabel, actionFirst, actionSecond, actionThird, topics, keptCount, totalCount, titleText, onSliderMode, onPrimaryChange, onSecondaryChange, onTertiaryChange, onChoiceIndex, choiceExtra,
					onChoiceReset, onChoiceFlag, onChoiceContent, onActionFirst, onActionSecond, onActionThird, onActionFourth, onTopicToggle, onTitleClick, onTitleFirst, onTitleSecond, subtitleText, onCountClick, onSliderReset, onVersionAction, helpMode, toggleEnabled, onToggle, onToggleFirst, onOptionFirst,
					onOptionSecond, onSecondaryAction, onBack, changed);
		}
	}

	// Adapts an RGB color space to the target white point; other models are returned unchanged.
	public static ColorSpaceModel convertToSrgb(final ColorSpaceModel colorSpace) {
		final WhitePoint target = SharedDefaults.targetWhitePoint;
		// Only the model matched by this check is cast to RgbSpace; every other model keeps its
		// white point as it is.
		if (NodeUtils.modelEquals(colorSpace.model, 12884901888L)) {
			final RgbSpace rgbSpace = (RgbSpace)colorSpace;
			final WhitePoint whitePoint = rgbSpace.whitePoint;
			// White points within 0.001 in both x and y are left alone. Otherwise the adaptation
			// matrix is multiplied onto the space's toXyz, giving a new space that keeps the name,
			// primaries, transfer functions and range but uses the target white point.
			if (!pointsNearlyEqual(whitePoint, target)) {
				final float[] targetXyz = target.toXyz();
				final float[] transform = multiplyMatrix3(chromaticAdaptation(Adaptations.bradford.matrix, whitePoint.toXyz(), targetXyz), rgbSpace.toXyz);
				return new RgbSpace(rgbSpace.name, rgbSpace.primaries, target, transform, rgbSpace.oetf, rgbSpace.eotf, rgbSpace.min, rgbSpace.max, rgbSpace.transferParams, -1);
			}
		}
		return colorSpace;
	}

	/**
	 * For a scrollable node, adds the page up, down, left and right accessibility actions found in
	 * its semantics config, each carrying the label stored in its SemanticsAction. Nodes whose
	 * role value is 8 get none of them.
	 */
	public static final void addPageActions(final MenuBuilder menuBuilder, final TreeState treeState) {
		final NodeConfig config = treeState.config;
		final KeyValueMap entries = config.entries;
		final SemanticsKey roleKey = SemanticsKeys.role;
		final Object roleValue = config.entries.get(roleKey);
		// A node with no role entry counts as allowed.
		final RoleValue role = (RoleValue)(roleValue == null ? null : roleValue);
		if (SharedDefaults.isScrollable(treeState) && (role == null || role.value != 8)) {
			final Object pageUpValue = entries.get(SemanticsActions.pageUp);
			final SemanticsAction pageUp = (SemanticsAction)(pageUpValue == null ? null : pageUpValue);
			// Each action is added only when its key is present in the config, so a node that can
			// scroll only vertically gets just page up and page down.
			if (pageUp != null) {
				menuBuilder.addAction(new ActionCompat(null, android.R.id.accessibilityActionPageUp, pageUp.label, null));
			}
			final Object pageDownValue = entries.get(SemanticsActions.pageDown);
			final SemanticsAction pageDown = (SemanticsAction)(pageDownValue == null ? null : pageDownValue);
			if (pageDown != null) {
				menuBuilder.addAction(new ActionCompat(null, android.R.id.accessibilityActionPageDown, pageDown.label, null));
			}
			final Object pageLeftValue = entries.get(SemanticsActions.pageLeft);
			final SemanticsAction pageLeft = (SemanticsAction)(pageLeftValue == null ? null : pageLeftValue);
			if (pageLeft != null) {
				menuBuilder.addAction(new ActionCompat(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null));
			}
			final Object pageRightValue = entries.get(SemanticsActions.pageRight);
			final SemanticsAction pageRight = (SemanticsAction)(pageRightValue == null ? null : pageRightValue);
			if (pageRight != null) {
				menuBuilder.addAction(new ActionCompat(null, android.R.id.accessibilityActionPageRight, pageRight.label, null));
			}
		}
	}

	// Returns the index of the value, or the bitwise complement of its insertion point.
	public static final int binarySearchInt(final int[] array, final int size, final int value) {
		// Only the first size entries are searched, even if the array is longer. A size of 0
		// returns ~0, which is -1, meaning "insert at 0".
		int high = size - 1;
		int low = 0;
		while (low <= high) {
			// + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
			// the midpoint non-negative even if the sum overflows.
			final int middle = low + high >>> 1;
			final int current = array[middle];
			if (current < value) {
				low = middle + 1;
				continue;
			}
			// This is reached only when current is not below value, so it means equality. With
			// duplicates, whichever equal index is met first is returned, which need not be the
			// first occurrence.
			if (current <= value) {
				return middle;
			}
			high = middle - 1;
		}
		// Example: searching [1, 3, 5] for 4 narrows to low = 2 and high = 1 and returns ~2 = -3;
		// the caller recovers the insertion point as ~result = 2.
		return ~low;
	}

	// Returns the index of the value, or the bitwise complement of its insertion point.
	public static final int binarySearchLong(final long[] array, final int size, final long value) {
		// Same contract as binarySearchInt for long values: only the first size entries are
		// searched, and a miss returns ~insertionPoint.
		int high = size - 1;
		int low = 0;
		while (low <= high) {
			final int middle = low + high >>> 1;
			final long current = array[middle];
			if (current < value) {
				low = middle + 1;
				continue;
			}
			if (current <= value) {
				return middle;
			}
			high = middle - 1;
		}
		return ~low;
	}

	/**
	 * Builds inverse(M) · diag(target / source) · M for a nine-element column-major M, so that
	 * applying the result to XYZ taken under the source white gives XYZ under the target white.
	 */
	public static final float[] chromaticAdaptation(final float[] matrix, final float[] sourceWhite, final float[] targetWhite) {
		// Both white point arrays are transformed in place, so the caller's arrays are overwritten
		// with M times their old values.
		transformVector3(matrix, sourceWhite);
		transformVector3(matrix, targetWhite);
		// A zero component in the transformed source white gives an infinite or NaN ratio, which
		// spreads into the result.
		final float[] ratios = { targetWhite[0] / sourceWhite[0], targetWhite[1] / sourceWhite[1], targetWhite[2] / sourceWhite[2] };
		final float[] inverse = invertMatrix3(matrix);
		// Each element is scaled by the ratio for its row (index mod 3), which gives diag · M in
		// column-major order; for example entries 0, 3 and 6 all use ratio 0.
		final float ratio0 = ratios[0];
		final float scaled0 = matrix[0] * ratio0;
		final float ratio1 = ratios[1];
		final float scaled1 = matrix[1] * ratio1;
		final float ratio2 = ratios[2];
		return multiplyMatrix3(inverse,
				new float[] { scaled0, scaled1, matrix[2] * ratio2, matrix[3] * ratio0, matrix[4] * ratio1, matrix[5] * ratio2, ratio0 * matrix[6], ratio1 * matrix[7], ratio2 * matrix[8] });
	}

	/**
	 * Wraps the modifier in a graphics layer that gets colorSpec and a true flag, leaving the
	 * other values at zero. PanelContent applies it to the sized box before the background and
	 * click handling.
	 */
	public static final Modifier withFill(final Modifier modifier, final ColorSpec colorSpec) {
		return UiKit.graphicsLayer(modifier, 0.0f, 0.0f, 0L, colorSpec, true, 0L, 0L, 1042431);
	}

	/**
	 * The same call as withFill, with null in colorSpec's place and a different final mask.
	 */
	public static final Modifier withoutFill(final Modifier modifier) {
		return UiKit.graphicsLayer(modifier, 0.0f, 0.0f, 0L, null, true, 0L, 0L, 1044479);
	}

	/**
	 * Identical objects short-circuit to true. Otherwise both chromaticity coordinates must differ
	 * by less than 0.001; for example, x values of 0.3127 and 0.3128 count as equal, and 0.3127
	 * and 0.3140 do not.
	 */
	public static final boolean pointsNearlyEqual(final WhitePoint first, final WhitePoint second) {
		if (first == second) {
			return true;
		}
		return Math.abs(first.x - second.x) < 0.001f && Math.abs(first.y - second.y) < 0.001f;
	}

	/**
	 * Appends a draw-with-content element holding the lambda; ClickableBadge uses it to draw its
	 * 25 by 25 box.
	 */
	public static Modifier withGesture(final Modifier modifier, final TripleFunction tripleFunction) {
		return modifier.then(new DrawWithContentElement(tripleFunction));
	}

	/**
	 * Returns an identity connector when both arguments are the same object, an RGB-to-RGB
	 * connector when both report the RGB model, and a general ColorConnector otherwise.
	 */
	public static final ColorConnector lerpColorSpace(final ColorSpaceModel source, final ColorSpaceModel destination) {
		// Only reference equality is tested, so equal but distinct spaces fall through to the
		// checks below.
		if (source == destination) {
			return new IdentityConnector(source, source, 1);
		}
		if (NodeUtils.modelEquals(source.model, 12884901888L) && NodeUtils.modelEquals(destination.model, 12884901888L)) {
			return new RgbConnector((RgbSpace)source, (RgbSpace)destination);
		}
		return new ColorConnector(source, destination, 0);
	}

	// Draws a filled circle of the given radius into a cached bitmap that is reused while it is large enough.
	public static final ImageBitmapImpl createShadowPainter(final DrawContext context, final float radius) {
		// The cast applies before the multiplication. Example: radius 10.3 gives ceil 11, so the
		// bitmap needs to be 22 pixels on each side.
		final int size = (int)(float)Math.ceil(radius) * 2;
		ImageBitmapImpl bitmap = ShadowCache.bitmap;
		CanvasImpl canvas = ShadowCache.canvas;
		DrawScopeImpl drawScope = ShadowCache.drawScope;
		cached: {
			// A cached bitmap is kept if it is at least size in both directions, even when it is
			// larger; the draws then use only its top-left corner.
			if (bitmap != null && canvas != null) {
				final Bitmap current = bitmap.bitmap;
				if (size <= current.getWidth() && size <= current.getHeight()) {
					break cached;
				}
			}
			// A new bitmap needs a canvas that wraps it, so both are replaced together and stored
			// in ShadowCache for later calls.
			bitmap = Bitmaps.createBitmap(size, size, 1);
			ShadowCache.bitmap = bitmap;
			final Canvas emptyCanvas = CanvasHolder.emptyCanvas;
			canvas = new CanvasImpl();
			canvas.nativeCanvas = new Canvas(Interop.asAndroidBitmap(bitmap));
			ShadowCache.canvas = canvas;
		}
		// The draw scope is created once and reused no matter which bitmap is current.
		if (drawScope == null) {
			drawScope = new DrawScopeImpl();
			ShadowCache.drawScope = drawScope;
		}
		final DrawParams params = drawScope.drawParams;
		final LayoutDirection layoutDirection = context.node.getLayoutDirection();
		final Bitmap target = bitmap.bitmap;
		final float width = target.getWidth();
		final float height = target.getHeight();
		// The bitmap's full width goes into the high 32 bits and its height into the low 32 bits,
		// as raw float bits, which is the format params.size holds.
		final long packedSize = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
		// Density, direction, canvas and size are swapped in only for this drawing and are put
		// back afterwards, so the shared draw scope is left as it was found.
		final Density oldDensity = params.density;
		final LayoutDirection oldDirection = params.layoutDirection;
		final CanvasContract oldCanvas = params.canvas;
		final long oldSize = params.size;
		params.density = context;
		params.layoutDirection = layoutDirection;
		params.canvas = canvas;
		params.size = packedSize;
		canvas.save();
		// The whole bitmap is cleared first, so pixels left by an earlier, larger radius do not
		// remain.
		DrawHelpers.drawRect(drawScope, ColorValues.CLEAR, 0L, drawScope.size(), 58);
		final long black = UiKit.color(4278190080L);
		final long radiusBits = Float.floatToRawIntBits(radius);
		// A black radius-by-radius square is drawn at the origin, then a black circle of that
		// radius centred at (radius, radius).
		DrawHelpers.drawRect(drawScope, black, 0L, Float.floatToRawIntBits(radius) & 0xFFFFFFFFL | radiusBits << 32, 120);
		DrawHelpers.drawCircle(drawScope, UiKit.color(4278190080L), radius,
				(long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xFFFFFFFFL, 120);
		canvas.restore();
		params.density = oldDensity;
		params.layoutDirection = oldDirection;
		params.canvas = oldCanvas;
		params.size = oldSize;
		// The returned bitmap is the shared cached one, so the next call draws over it again.
		return bitmap;
	}

	/**
	 * Dot product of row `row` of a row-major 4×4 array (starting at offset row·4) with column
	 * `column` of another (stride 4). Example: row 1 and column 2 read array[4..7] against
	 * array2[2], [6], [10] and [14].
	 */
	public static final float dotProductRow(final float[] array, final int row, final float[] array2, final int column) {
		final int offset = row * 4;
		final float first = array[offset] * array2[column];
		final float second = array[offset + 1] * array2[4 + column] + first;
		final float third = array[offset + 2] * array2[8 + column] + second;
		return array[offset + 3] * array2[12 + column] + third;
	}

	/**
	 * Converts an L* lightness into an opaque grey ARGB value. Y comes from L*, and X and Z reuse
	 * the same f value, which gives zero chroma. The result is then scaled by the D65 white point
	 * and converted by ColorMath.xyzToArgb.
	 */
	public static int labLightnessToArgb(final float lightness) {
		// Below 1 the result is opaque black (0xFF000000), and above 99 it is opaque white
		// (0xFFFFFFFF); neither case goes through the conversion.
		if (lightness < 1.0f) {
			return -16777216;
		}
		if (lightness > 99.0f) {
			return -1;
		}
		// Example: L* = 50 gives fy = 66/116 ≈ 0.5690 and a cube of ≈ 0.1842, which is above the
		// 0.008856 threshold, so X, Y and Z are all ≈ 0.1842 before scaling to ≈ 17.51, 18.42 and
		// 20.06.
		final float fy = (lightness + 16.0f) / 116.0f;
		float yValue;
		// Y uses the cube above L* 8 and the linear form below it.
		if (lightness > 8.0f) {
			yValue = fy * fy * fy;
		}
		else {
			yValue = lightness / 903.2963f;
		}
		final float cube = fy * fy * fy;
		final boolean aboveEpsilon = cube > 0.008856452f;
		float xValue;
		if (aboveEpsilon) {
			xValue = cube;
		}
		else {
			// fy * 116 - 16 is the original lightness, so this branch is lightness / 903.2963, the
			// same linear form Y uses.
			xValue = (fy * 116.0f - 16.0f) / 903.2963f;
		}
		float zValue;
		if (!aboveEpsilon) {
			zValue = (fy * 116.0f - 16.0f) / 903.2963f;
		}
		else {
			zValue = cube;
		}
		final float[] whitePoint = ComposeHelpers.d65WhitePoint;
		return ColorMath.xyzToArgb(xValue * whitePoint[0], yValue * whitePoint[1], zValue * whitePoint[2]);
	}

	/**
	 * Inverts a column-major 3×3 matrix using cofactors divided by the determinant; the result
	 * array has the input's length. A zero determinant gives infinite or NaN entries instead of an
	 * exception.
	 */
	public static final float[] invertMatrix3(final float[] array) {
		final float m00 = array[0];
		final float m10 = array[3];
		final float m20 = array[6];
		final float m01 = array[1];
		final float m11 = array[4];
		final float m21 = array[7];
		final float m02 = array[2];
		final float m12 = array[5];
		final float m22 = array[8];
		final float cofactor0 = m11 * m22 - m21 * m12;
		final float cofactor1 = m21 * m02 - m01 * m22;
		final float cofactor2 = m01 * m12 - m11 * m02;
		// The determinant is expanded along entries 0, 3 and 6 with the three cofactors computed
		// just above.
		final float determinant = m20 * cofactor2 + (m10 * cofactor1 + m00 * cofactor0);
		final float[] result = new float[array.length];
		result[0] = cofactor0 / determinant;
		result[1] = cofactor1 / determinant;
		result[2] = cofactor2 / determinant;
		result[3] = (m20 * m12 - m10 * m22) / determinant;
		result[4] = (m22 * m00 - m20 * m02) / determinant;
		result[5] = (m02 * m10 - m12 * m00) / determinant;
		result[6] = (m10 * m21 - m20 * m11) / determinant;
		result[7] = (m20 * m01 - m21 * m00) / determinant;
		result[8] = (m00 * m11 - m10 * m01) / determinant;
		return result;
	}

	/**
	 * Appends a draw-with-cache element built from the DrawScopeFn, while withGesture appends a
	 * draw-with-content element.
	 */
	public static final Modifier withDrawModifier(final Modifier modifier, final DrawScopeFn drawScopeFn) {
		return modifier.then(new DrawWithCacheElement(drawScopeFn));
	}

	/**
	 * Linearizes an 8-bit sRGB channel and scales it to 0 to 100, using the linear piece below
	 * 0.04045 and the 2.4 power above it. Example: 255 gives 100, 128 gives about 21.6, and 10
	 * gives about 0.30.
	 */
	public static float channelToLuminance(final int channel) {
		final float normalized = channel / 255.0f;
		return (normalized <= 0.04045f ? normalized / 12.92f : (float)Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316)) * 100.0f;
	}

	/**
	 * Returns the modifier as it is when every element passes the ModifierCheckLambda test.
	 * Otherwise it folds the elements, starting from NoOpModifier, inside a group keyed
	 * 1219399079, with a lambda that holds the composer.
	 */
	public static final Modifier rememberModifier(final Composer composer, final Modifier modifier) {
		if (modifier.all(new ModifierCheckLambda((byte)0))) {
			return modifier;
		}
		composer.startGroup(1219399079, 0, null, null);
		final Modifier result = (Modifier)modifier.foldIn(new MultiLambda(composer, (byte)4), NoOpModifier.INSTANCE);
		composer.endGroup(false);
		return result;
	}

	/**
	 * Each layout node in this class gets its modifier through this function, inside its own
	 * replace group.
	 */
	public static final Modifier rememberWrapModifier(final Composer composer, final Modifier modifier) {
		composer.startReplaceGroup(439770924);
		final Modifier rememberModifier = rememberModifier(composer, modifier);
		composer.endGroup(false);
		return rememberModifier;
	}

	/**
	 * Column-major product a · b of two nine-element matrices, returned in a new array. If either
	 * input is shorter than 9, the result is all zeros instead of an exception.
	 */
	public static final float[] multiplyMatrix3(final float[] array, final float[] array2) {
		final float[] array3 = new float[9];
		if (array.length < 9 || array2.length < 9) {
			return array3;
		}
		// Entry 0 is row 0 of a (indices 0, 3, 6) times column 0 of b (indices 0, 1, 2), and the
		// other entries follow the same pattern.
		array3[0] = array[0] * array2[0] + array[3] * array2[1] + array[6] * array2[2];
		array3[1] = array2[0] * array[1] + array2[1] * array[4] + array[7] * array2[2];
		array3[2] = array2[0] * array[2] + array2[1] * array[5] + array2[2] * array[8];
		array3[3] = array2[3] * array[0] + array2[4] * array[3] + array2[5] * array[6];
		array3[4] = array2[3] * array[1] + array2[4] * array[4] + array2[5] * array[7];
		array3[5] = array2[3] * array[2] + array2[4] * array[5] + array2[5] * array[8];
		array3[6] = array2[6] * array[0] + array2[7] * array[3] + array2[8] * array[6];
		array3[7] = array2[6] * array[1] + array2[7] * array[4] + array2[8] * array[7];
		array3[8] = array2[6] * array[2] + array2[7] * array[5] + array2[8] * array[8];
		return array3;
	}

	/**
	 * Multiplies the column-major matrix by the vector in place and returns the same array; inputs
	 * that are too short return the vector unchanged.
	 */
	public static final float[] transformVector3(final float[] array, final float[] array2) {
		if (array.length < 9 || array2.length < 3) {
			return array2;
		}
		// All three components are read before any write, so overwriting array2[0] does not affect
		// the rows computed after it.
		final float x = array2[0];
		final float y = array2[1];
		final float z = array2[2];
		array2[0] = array[0] * x + array[3] * y + array[6] * z;
		array2[1] = array[1] * x + array[4] * y + array[7] * z;
		array2[2] = x * array[2] + y * array[5] + z * array[8];
		return array2;
	}

	/**
	 * Replaces array with array2 · array, both row-major 4×4: element [r·4 + c] becomes row r of
	 * array2 dotted with column c of array.
	 */
	public static final void multiplyMatrix4(final float[] array, final float[] array2) {
		// All sixteen results are computed before any write, because each one still reads columns
		// of the original array.
		final float dotProductRow = dotProductRow(array2, 0, array, 0);
		final float dotProductRow2 = dotProductRow(array2, 0, array, 1);
		final float dotProductRow3 = dotProductRow(array2, 0, array, 2);
		final float dotProductRow4 = dotProductRow(array2, 0, array, 3);
		final float dotProductRow5 = dotProductRow(array2, 1, array, 0);
		final float dotProductRow6 = dotProductRow(array2, 1, array, 1);
		final float dotProductRow7 = dotProductRow(array2, 1, array, 2);
		final float dotProductRow8 = dotProductRow(array2, 1, array, 3);
		final float dotProductRow9 = dotProductRow(array2, 2, array, 0);
		final float dotProductRow10 = dotProductRow(array2, 2, array, 1);
		final float dotProductRow11 = dotProductRow(array2, 2, array, 2);
		final float dotProductRow12 = dotProductRow(array2, 2, array, 3);
		final float dotProductRow13 = dotProductRow(array2, 3, array, 0);
		final float dotProductRow14 = dotProductRow(array2, 3, array, 1);
		final float dotProductRow15 = dotProductRow(array2, 3, array, 2);
		final float dotProductRow16 = dotProductRow(array2, 3, array, 3);
		array[0] = dotProductRow;
		array[1] = dotProductRow2;
		array[2] = dotProductRow3;
		array[3] = dotProductRow4;
		array[4] = dotProductRow5;
		array[5] = dotProductRow6;
		array[6] = dotProductRow7;
		array[7] = dotProductRow8;
		array[8] = dotProductRow9;
		array[9] = dotProductRow10;
		array[10] = dotProductRow11;
		array[11] = dotProductRow12;
		array[12] = dotProductRow13;
		array[13] = dotProductRow14;
		array[14] = dotProductRow15;
		array[15] = dotProductRow16;
	}

	/**
	 * array2 is scratch: it is reset, given a translation by (x, y), and then multiplied into
	 * array from the left, so array becomes translation · array.
	 */
	public static final void setTranslation(final float[] array, final float x, final float y, final float[] array2) {
		MatrixOps.resetMatrix(array2);
		MatrixOps.translate(array2, x, y);
		multiplyMatrix4(array, array2);
	}

	/**
	 * Row built from a VersionRowContent shown through EmptyState. Slot 0 holds the fixed string
	 * "1.0.0" rather than an argument, so that comparison runs only when the caller leaves slot 0
	 * unset; SettingsScreen passes 6 there.
	 */
	public static final void VersionRow(final Mapper mapper, final ActionFunction actionFunction, final Composer composer, final int changed) {
		composer.startRestartGroup(1859062753);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed("1.0.0")) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
			EmptyState(ShareActions.remember(-236638129, new VersionRowContent(actionFunction, mapper, (byte)0), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new RestartLambda((byte)6, changed, mapper, actionFunction);
		}
	}

	// Walks up to the nearest ancestor beyond-bounds node and, if this node owns its own layout, extends the visible range step by step until the block returns a result.
	public static final Object searchBeyondBounds(final BeyondBoundsNode boundsNode, final int direction, final Mapper block) {
		// The node must be attached, because the walk below follows its parent links.
		if (!boundsNode.node.isAttached) {
			Checks.throwIllegalState("visitAncestors called on an unattached node");
		}
		// The search starts one step above this node in its own chain and at its own layout node.
		NodeElement current = boundsNode.node.parent;
		LayoutNode layoutNode = NodeUtils.requireLayoutNode(boundsNode);
		int steps;
		int layoutDirection;
		Object result;
		NodeElement found;
		// Each pass scans the current layout node's chain upward from current, then moves to the
		// parent layout node and restarts at its tail. Running out of layout nodes ends the walk
		// with nothing found.
		search: while (true) {
			steps = 0;
			layoutDirection = 1;
			result = null;
			if (layoutNode == null) {
				found = null;
				break;
			}
			// A chain whose head has the 0x400 bit clear in its aggregate kind set is passed over
			// without visiting its nodes.
			if ((layoutNode.nodes.head.aggregateChildKindSet & 0x400) != 0) {
				for (; current != null; current = current.parent) {
					if ((current.kindSet & 0x400) != 0) {
						found = current;
						NodeVector stack = null;
						// Delegating nodes are searched depth-first: a single matching delegate is
						// followed directly, several are pushed onto a stack and popped in turn,
						// and the first BeyondBoundsNode met ends the whole search.
						while (found != null) {
							if (found instanceof BeyondBoundsNode) {
								break search;
							}
							if ((found.kindSet & 0x400) != 0 && found instanceof DelegatingNode) {
								NodeElement delegate = ((DelegatingNode)found).delegate;
								int count = 0;
								for (; delegate != null; delegate = delegate.child) {
									if ((delegate.kindSet & 0x400) != 0) {
										if (++count == 1) {
											found = delegate;
										}
										else {
											if (stack == null) {
												stack = new NodeVector(new NodeElement[16]);
											}
											if (found != null) {
												stack.add(found);
												found = null;
											}
											stack.add(delegate);
										}
									}
								}
								if (count == 1) {
									continue;
								}
							}
							found = NodeUtils.popOrNull(stack);
						}
					}
				}
			}
			layoutNode = layoutNode.parentNode();
			if (layoutNode != null) {
				final NodeChain nodes = layoutNode.nodes;
				if (nodes != null) {
					current = nodes.tail;
					continue;
				}
			}
			current = null;
		}
		final BeyondBoundsNode ancestor = (BeyondBoundsNode)found;
		// If the nearest such ancestor has the same layout modifier as this node, the method
		// returns null without calling block.
		if (ancestor == null || !UiUtils.areEqual(ancestor.layoutModifier(), boundsNode.layoutModifier())) {
			final BeyondBoundsModifier modifier = boundsNode.layoutModifier();
			if (modifier != null) {
				// Maps direction to the value the modifier receives: 3, 4, 5 and 6 stay as they
				// are, 1 becomes 2, 2 becomes 1 (the value layoutDirection starts with), and
				// anything else throws.
				int mapped = 5;
				if (direction != 5) {
					mapped = 6;
					if (direction != 6) {
						mapped = 3;
						if (direction != 3) {
							mapped = 4;
							if (direction != 4) {
								if (direction == 1) {
									layoutDirection = 2;
								}
								else if (direction != 2) {
									Fallbacks.throwIllegalArgument("Unsupported direction for beyond bounds layout");
									return null;
								}
							}
							else {
								layoutDirection = mapped;
							}
						}
						else {
							layoutDirection = mapped;
						}
					}
					else {
						layoutDirection = mapped;
					}
				}
				else {
					layoutDirection = mapped;
				}
				if (modifier.state.itemCount() > 0 && modifier.state.hasVisibleItems() && modifier.isEnabled) {
					final boolean forward = modifier.isForward(layoutDirection);
					final LazyLayoutState state = modifier.state;
					int start;
					// A forward search grows from the last visible index and a backward one from
					// the first.
					if (forward) {
						start = state.lastIndex();
					}
					else {
						start = state.firstIndex();
					}
					final ObjectRef interval = new ObjectRef();
					final IntervalTracker tracker = modifier.tracker;
					final Interval initial = new Interval(start, start);
					// The starting interval is registered in the tracker, and each step swaps it
					// for the widened one, so only one of this call's intervals is registered at a
					// time.
					tracker.intervals.add(initial);
					interval.element = initial;
					// The limit is twice the visible count, capped at the item count. Example: 4
					// visible of 6 items allows 6 steps, and 2 visible of 10 allows 4.
					int limit = modifier.state.visibleCount() * 2;
					final int itemCount = modifier.state.itemCount();
					if (limit > itemCount) {
						limit = itemCount;
					}
					// block runs in the update clause, after each extension, so its first call
					// already sees one extra item. The loop stops at a non-null result, when
					// hasMore fails, or at the step limit.
					for (; result == null && modifier.hasMore((Interval)interval.element, layoutDirection) && steps < limit; result = block.apply(new BeyondBoundsScope(modifier, interval, layoutDirection))) {
						final Interval previous = (Interval)interval.element;
						int first = previous.start;
						int last = previous.end;
						// A forward step moves the end up by one; a backward step moves the start
						// down by one.
						if (modifier.isForward(layoutDirection)) {
							last++;
						}
						else {
							first--;
						}
						final IntervalTracker addTracker = modifier.tracker;
						final Interval next = new Interval(first, last);
						addTracker.intervals.add(next);
						final IntervalTracker removeTracker = modifier.tracker;
						final Interval old = (Interval)interval.element;
						removeTracker.intervals.remove(old);
						interval.element = next;
						steps++;
						// The node's measurement is invalidated after every step.
						NodeUtils.requireLayoutNode(modifier).invalidateMeasurement();
					}
					// The last interval is removed and measurement invalidated once more, so
					// nothing from this call stays registered, whether or not a result was found.
					final IntervalTracker finalTracker = modifier.tracker;
					final Interval finalInterval = (Interval)interval.element;
					finalTracker.intervals.remove(finalInterval);
					NodeUtils.requireLayoutNode(modifier).invalidateMeasurement();
					return result;
				}
				// With no items, no visible items or a disabled modifier, block runs once with the
				// empty scope and its result is returned.
				return block.apply(BeyondBoundsModifier.emptyScope);
			}
		}
		return null;
	}

	/**
	 * Remembers an ActionRowContent built from a label, three flags and four mappers, and shows it
	 * through EmptyState. There are eight slots, so 0x492492 is the all-matched pattern for the
	 * skip test.
	 */
	public static final void ActionRow(final String label, final boolean first, final boolean second, final boolean third, final Mapper mapper, final Mapper mapper2, final Mapper mapper3, final Mapper mapper4, final Composer composer, final int changed) {
		composer.startRestartGroup(1797419717);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(label)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(first)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changed(second)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changed(third)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 16384;
			}
			else {
				flag = 8192;
			}
			dirty |= flag;
		}
		if ((changed & 0x30000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper2)) {
				flag = 131072;
			}
			else {
				flag = 65536;
			}
			dirty |= flag;
		}
		if ((changed & 0x180000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper3)) {
				flag = 1048576;
			}
			else {
				flag = 524288;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper4)) {
				flag = 8388608;
			}
			else {
				flag = 4194304;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (0x492493 & dirty) != 0x492492)) {
			EmptyState(ShareActions.remember(1091448855, new ActionRowContent(label, mapper, third, mapper4, first, mapper2, second, mapper3), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ActionRowRestart(label, first, second, third, mapper, mapper2, mapper3, mapper4, changed, (byte)0);
		}
	}

	// The array length must be a power of two; the index wraps around it.
	public static final void putSlot(final Object[] array, final long index, final Object value) {
		// Example: for length 8, index 13 is stored at 13 & 7 = 5. The cast keeps the low 32 bits,
		// so index -1 lands at 7.
		array[(int)index & array.length - 1] = value;
	}

	/**
	 * Button body shared by StyledBox, StatusCard and the direct calls in this class. It resolves
	 * defaults, picks the container and content colors by enabled, animates a shadow elevation
	 * from collected interactions when an elevation spec is present, and passes everything to a
	 * remembered SurfaceContent under provided content color and elevation locals. Defaults bits:
	 * 0x2 modifier, 0x4 enabled, 0x8 shape, 0x10 colors, 0x20 elevation, 0x40 border, 0x80
	 * padding, 0x100 slot 8, which is compared against null.
	 */
	public static final void BaseButton(final ActionFunction onClick, final Modifier modifier, boolean enabled, final ColorSpec shape, final ButtonColors colors, final NodeSpec elevation, final MeasureSpec border, final ShapeSpec contentPadding, final TripleFunction content, final Composer composer, final int changed, final int defaults) {
		composer.startRestartGroup(-1310015664);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		final int modifierDefault = defaults & 0x2;
		Modifier currentModifier = modifier;
		if (modifierDefault != 0) {
			dirty |= 0x30;
		}
		else if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		final int enabledDefault = defaults & 0x4;
		if (enabledDefault != 0) {
			dirty |= 0x180;
		}
		else if ((changed & 0x180) == 0x0) {
			dirty |= composer.changed(enabled) ? 256 : 128;
		}
		ColorSpec currentShape = shape;
		if ((changed & 0xC00) == 0x0) {
			// When shape is defaulted its slot is set to 1024 ("matched") without comparing;
			// colors and elevation below follow the same rule.
			dirty |= (defaults & 0x8) == 0x0 && composer.changed(shape) ? 2048 : 1024;
		}
		ButtonColors currentColors = colors;
		if ((changed & 0x6000) == 0x0) {
			dirty |= (defaults & 0x10) == 0x0 && composer.changed(colors) ? 16384 : 8192;
		}
		NodeSpec currentElevation = elevation;
		if ((0x30000 & changed) == 0x0) {
			dirty |= (defaults & 0x20) == 0x0 && composer.changed(elevation) ? 131072 : 65536;
		}
		final int borderDefault = defaults & 0x40;
		MeasureSpec currentBorder = border;
		if (borderDefault != 0) {
			dirty |= 0x180000;
		}
		else if ((changed & 0x180000) == 0x0) {
			dirty |= composer.changed(border) ? 1048576 : 524288;
		}
		final int paddingDefault = defaults & 0x80;
		if (paddingDefault != 0) {
			dirty |= 0xC00000;
		}
		else if ((changed & 0xC00000) == 0x0) {
			dirty |= composer.changed(contentPadding) ? 8388608 : 4194304;
		}
		if ((defaults & 0x100) != 0x0) {
			dirty |= 0x6000000;
		}
		else if ((changed & 0x6000000) == 0x0) {
			dirty |= composer.changed(null) ? 67108864 : 33554432;
		}
		if ((changed & 0x30000000) == 0x0) {
			dirty |= composer.changedInstance(content) ? 536870912 : 268435456;
		}
		final boolean alwaysTrue = true;
		ShapeSpec currentPadding;
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x12492493) != 0x12492492)) {
			composer.startDefaults();
			// With bit 0 of changed set outside skipping, the defaults section is skipped and the
			// passed values stand, but the slots of a defaulted shape, colors or elevation are
			// still cleared.
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				if ((defaults & 0x8) != 0x0) {
					dirty &= ~0x1C00;
				}
				if ((defaults & 0x10) != 0x0) {
					dirty &= ~0xE000;
				}
				if ((defaults & 0x20) != 0x0) {
					dirty &= ~0x70000;
				}
				currentPadding = contentPadding;
			}
			else {
				if (modifierDefault != 0) {
					currentModifier = NoOpModifier.INSTANCE;
				}
				if (enabledDefault != 0) {
					enabled = true;
				}
				if ((defaults & 0x8) != 0x0) {
					final PaddingValues defaultPadding = Defaults.contentPadding;
					currentShape = ColorProvider.resolve(SizeTokens.buttonShapeToken, composer);
					dirty &= ~0x1C00;
				}
				if ((defaults & 0x10) != 0x0) {
					final PaddingValues defaultPadding = Defaults.contentPadding;
					// Filled button colors are built once per AppSettings and stored back on it.
					// Each disabled color is its role color at the matching NodeUtils alpha.
					final AppSettings appSettings = (AppSettings)composer.consume(SettingsKey.localScheme);
					currentColors = appSettings.filledButtonColors;
					if (currentColors == null) {
						final long containerColor = SettingsKey.colorFor(appSettings, NodeUtils.filledContainerRole);
						final long contentColor = SettingsKey.colorFor(appSettings, NodeUtils.filledContentRole);
						final long disabledContainerBase = SettingsKey.colorFor(appSettings, NodeUtils.filledDisabledContainerRole);
						final long disabledContainer = ColorValues.withAlpha(NodeUtils.filledDisabledContainerAlpha, disabledContainerBase);
						final long disabledContentBase = SettingsKey.colorFor(appSettings, NodeUtils.filledDisabledContentRole);
						final long disabledContent = ColorValues.withAlpha(NodeUtils.filledDisabledContentAlpha, disabledContentBase);
						currentColors = appSettings.filledButtonColors = new ButtonColors(containerColor, contentColor, disabledContainer, disabledContent);
					}
					dirty &= ~0xE000;
				}
				if ((defaults & 0x20) != 0x0) {
					final PaddingValues defaultPadding = Defaults.contentPadding;
					// A defaulted elevation creates a new NodeSpec from NodeUtils.filledElevation
					// on each run that does not skip.
					final float defaultElevation = NodeUtils.filledElevation;
					currentElevation = new NodeSpec(defaultElevation);
					dirty &= ~0x70000;
				}
				if (borderDefault != 0) {
					currentBorder = null;
				}
				currentPadding = paddingDefault != 0 ? Defaults.contentPadding : contentPadding;
			}
			composer.endDefaults();
			composer.startReplaceGroup(1691738187);
			// The interaction source is remembered once at this position and shared by the
			// elevation animation and the clickable surface.
			Object remembered = composer.rememberedValue();
			final RememberedTag empty = ComposerMarkers.empty;
			if (remembered == empty) {
				remembered = new InteractionSourceImpl();
				composer.updateRememberedValue(remembered);
			}
			InteractionSourceImpl interactionSource = (InteractionSourceImpl)remembered;
			composer.endGroup(false);
			// Example: a disabled button uses disabledContainerColor and disabledContentColor,
			// whatever the normal colors are.
			final long containerColor = enabled ? currentColors.containerColor : currentColors.disabledContainerColor;
			long contentColor;
			if (enabled) {
				contentColor = currentColors.contentColor;
			}
			else {
				contentColor = currentColors.disabledContentColor;
			}
			AnimationState elevationState;
			// Without an elevation spec no animation is set up, and the shadow elevation below is
			// 0.
			if (currentElevation == null) {
				composer.startReplaceGroup(1691921830);
				composer.endGroup(false);
				elevationState = null;
			}
			else {
				composer.startReplaceGroup(-499611205);
				// The enabled slot moves to slot 0 and the elevation slot from slot 5 to slot 2
				// for the rebuild test below.
				final int elevationBits = dirty >> 9 & 0x380 | dirty >> 6 & 0xE;
				// Interactions go into a remembered snapshot list. The collector that fills it is
				// rebuilt only when the interaction source changes and is launched with that
				// source as its key.
				Object interactionsValue = composer.rememberedValue();
				if (interactionsValue == empty) {
					interactionsValue = new SnapshotList();
					composer.updateRememberedValue(interactionsValue);
				}
				final SnapshotList interactions = (SnapshotList)interactionsValue;
				final boolean sourceChanged = composer.changed(interactionSource);
				Object collector = composer.rememberedValue();
				if (sourceChanged || collector == empty) {
					collector = new InteractionCollector(interactionSource, interactions, null, (byte)0);
					composer.updateRememberedValue(collector);
				}
				EffectUtils.launchEffect((ContentFunction)collector, composer, interactionSource);
				final Interaction last = (Interaction)CollectionUtils.lastOrNull(interactions);
				float target;
				// The target is pressedElevation only when the button is enabled and the latest
				// collected interaction is a HoverInteraction; no interaction, a
				// ReleaseInteraction or any other type gives 0.
				if (!enabled || last instanceof ReleaseInteraction || !(last instanceof HoverInteraction)) {
					target = 0.0f;
				}
				else {
					target = currentElevation.pressedElevation;
				}
				// The animatable is created once, starting at the first target, so the first frame
				// does not animate from some other value.
				Object animatable = composer.rememberedValue();
				if (animatable == empty) {
					final DpValue initial = new DpValue(target);
					final TwoWayConverter converter = ShareActions.elevationConverter;
					animatable = new AnimatableValue(initial, converter, null, 12);
					composer.updateRememberedValue(animatable);
				}
				final AnimatableValue animatableValue = (AnimatableValue)animatable;
				final DpValue targetDp = new DpValue(target);
				// The animator is rebuilt when the animatable, target or last interaction changed,
				// or when enabled or the elevation spec changed. For those two, slot bits that
				// already say "differed" decide, and composer.changed compares only when the bits
				// are uncertain.
				final boolean animationChanged = composer.changedInstance(animatableValue) | composer.changed(target) | ((elevationBits & 0xE ^ 6) > 4 && composer.changed(enabled) || (elevationBits & 6) == 4)
						| (((elevationBits & 0x380 ^ 0x180) <= 256 || !composer.changed(currentElevation)) && (elevationBits & 0x180) != 256 ? false : alwaysTrue) | composer.changedInstance(last);
				Object animation = composer.rememberedValue();
				if (animationChanged || animation == empty) {
					// The animator is launched with targetDp as its key.
					animation = new ElevationAnimator(animatableValue, target, enabled, currentElevation, last, null);
					composer.updateRememberedValue(animation);
				}
				EffectUtils.launchEffect((ContentFunction)animation, composer, targetDp);
				elevationState = animatableValue.state;
				composer.endGroup(false);
			}
			// The shadow elevation is read from the animated state, so it follows the animation
			// frame by frame.
			final float shadowElevation = elevationState != null ? ((DpValue)elevationState.valueState.getValue()).value : 0.0f;
			// The semantics lambda is remembered once and attached to the resolved modifier.
			Object semanticsValue = composer.rememberedValue();
			if (semanticsValue == empty) {
				semanticsValue = new SemanticsLambda((byte)23);
				composer.updateRememberedValue(semanticsValue);
			}
			final Modifier semanticsModifier = SemanticsModifiers.semantics(currentModifier, false, (Mapper)semanticsValue);
			final ContentSlot buttonContent = ShareActions.remember(-535639973, new ButtonContent(contentColor, currentPadding, content), composer);
			final LocalKey elevationKey = SurfaceDefaults.localElevation;
			if (interactionSource == null) {
				composer.startReplaceGroup(-1701037204);
				Object source = composer.rememberedValue();
				if (source == empty) {
					source = new InteractionSourceImpl();
					composer.updateRememberedValue(source);
				}
				interactionSource = (InteractionSourceImpl)source;
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(2023337163);
				composer.endGroup(false);
			}
			final ProvidedValue[] provided = new ProvidedValue[2];
			final LocalKey elevationLocal = SurfaceDefaults.localElevation;
			// The absolute elevation is the surrounding local elevation plus 0, and it is provided
			// again to the content unchanged.
			final float absoluteElevation = ((DpValue)composer.consume(elevationLocal)).value + 0.0f;
			provided[0] = ContentLocals.localContentColor.provides(new ColorValues(contentColor));
			provided[1] = elevationLocal.provides(new DpValue(absoluteElevation));
			// The surface receives the semantics modifier, shape, container color, elevations,
			// border, interaction source, enabled, onClick and the remembered button content in
			// one remembered lambda.
			EffectUtils.provideLocals(provided, ShareActions.remember(849208527, new SurfaceContent(semanticsModifier, currentShape, containerColor, absoluteElevation, currentBorder, interactionSource, enabled, onClick, shadowElevation, buttonContent), composer), composer, 56);
		}
		else {
			composer.skipToGroupEnd();
			currentPadding = contentPadding;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			// The restart object gets the resolved values, not the raw arguments, except where the
			// skipping path kept them.
			endRestartGroup.block = new ButtonRestart(onClick, currentModifier, enabled, currentShape, currentColors, currentElevation, currentBorder, currentPadding, content, changed, defaults);
		}
	}

	/**
	 * Returns 0.5689655172413793 cubed times 100, which is about 18.42; it takes no input, so
	 * every call returns the same value.
	 */
	public static float countStep() {
		return (float)Math.pow(0.5689655172413793, 3.0) * 100.0f;
	}

	/**
	 * Card surface. On every run that does not skip it resolves the card shape token, so colorSpec
	 * is used only on the skipping path. When defaults bit 0x4 is set, colors come from
	 * SizeTokens.cardColors. It renders a Surface holding a remembered CardContent. Slot 1 is set
	 * to 0x10 ("matched") and slot 4 is fixed at 0x6000; the modifier and elevation are compared.
	 */
	public static final void ProgressBar(final Modifier modifier, final ColorSpec colorSpec, final CardColors colors, final CardElevation elevation, final ContentSlot content, final Composer composer, final int changed, final int defaults) {
		composer.startRestartGroup(1359693790);
		final int dirty = ((changed & 0x6) == 0x0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed) | 0x10;
		int colorsBits;
		CardColors currentColors = colors;
		if ((defaults & 0x4) == 0x0) {
			if (composer.changed(colors)) {
				colorsBits = 256;
			}
			else {
				colorsBits = 128;
			}
		}
		else {
			colorsBits = 128;
		}
		// The elevation is compared by value in slot 3, and colors are compared only when not
		// defaulted.
		final int dirty1 = dirty | colorsBits | (composer.changed(elevation) ? 2048 : 1024) | 0x6000;
		ColorSpec currentShape;
		if (composer.shouldExecute(dirty1 & 0x1, (0x12493 & dirty1) != 0x12492)) {
			composer.startDefaults();
			int dirty2;
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				dirty2 = (defaults & 0x4) != 0x0 ? dirty1 & ~0x3F0 : dirty1 & ~0x70;
				currentShape = colorSpec;
			}
			else {
				currentShape = ColorProvider.resolve(SizeTokens.cardShapeToken, composer);
				dirty2 = dirty1 & ~0x70;
				if ((defaults & 0x4) != 0x0) {
					currentColors = SizeTokens.cardColors((AppSettings)composer.consume(SettingsKey.localScheme));
					dirty2 = dirty1 & ~0x3F0;
				}
			}
			composer.endDefaults();
			final long containerColor = currentColors.containerColor;
			final long contentColor = currentColors.contentColor;
			final float defaultElevation = elevation.defaultElevation;
			// The elevation state is created once from the first defaultElevation, inside two
			// nested replace groups, and nothing here writes later elevation values into it.
			composer.startReplaceGroup(-1763481333);
			composer.startReplaceGroup(167751211);
			Object remembered = composer.rememberedValue();
			if (remembered == ComposerMarkers.empty) {
				remembered = StateFactory.mutableStateOf(new DpValue(defaultElevation));
				composer.updateRememberedValue(remembered);
			}
			final State elevationState = (StateHolder)remembered;
			composer.endGroup(false);
			composer.endGroup(false);
			// dirty2 & 0xE passes on only the modifier's slot; the Surface compares the other
			// values itself.
			SurfaceDefaults.Surface(modifier, currentShape, containerColor, contentColor, ((DpValue)elevationState.getValue()).value, ShareActions.remember(-97109725, new CardContent(content, (byte)1), composer), composer,
					dirty2 & 0xE | 0xD80000, 16);
		}
		else {
			composer.skipToGroupEnd();
			currentShape = colorSpec;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new CardRestart(modifier, currentShape, currentColors, elevation, content, changed, defaults);
		}
	}

	/**
	 * Passes text and icon on to SharedDefaults.ProvideStyle with both slots unchanged (dirty &
	 * 0x7E).
	 */
	public static final void SectionHeader(final TextStyleValue text, final ContentSlot icon, final Composer composer, final int changed) {
		composer.startRestartGroup(2080741862);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changedInstance(text)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changedInstance(icon)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
			SharedDefaults.ProvideStyle(text, icon, composer, dirty & 0x7E);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new StyleRestart(text, icon, changed, (byte)1);
		}
	}

	/**
	 * Keeps a remembered list of the transition states being shown and a map from each state to a
	 * remembered content lambda, and draws them stacked in a top-start box. The list starts with
	 * the current state. Once the transition settles, extra states are pruned; when the target is
	 * new, it replaces the entry with the same key or is appended, and the map is rebuilt. The key
	 * function is a remembered identity, so contentKey is not used on the running path.
	 */
	public static final void AnimatedItemList(final Source transition, final Modifier modifier, final SpacingSpec spacingSpec, final Mapper contentKey, final ContentSlot content, final Composer composer, final int changed) {
		composer.startRestartGroup(-1877370462);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changed(transition) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		// Slot 3 (contentKey) is fixed at 0xC00 and is never compared.
		int dirty1 = ((changed & 0x180) == 0x0 ? dirty | (composer.changedInstance(spacingSpec) ? 256 : 128) : dirty) | 0xC00;
		if ((changed & 0x6000) == 0x0) {
			dirty1 |= composer.changedInstance(content) ? 16384 : 8192;
		}
		Mapper currentKey;
		if (composer.shouldExecute(dirty1 & 0x1, (dirty1 & 0x2493) != 0x2492)) {
			Object keyValue = composer.rememberedValue();
			final RememberedTag empty = ComposerMarkers.empty;
			if (keyValue == empty) {
				keyValue = KeyFunctions.identity;
				composer.updateRememberedValue(keyValue);
			}
			currentKey = (Mapper)keyValue;
			Object listValue = composer.rememberedValue();
			if (listValue == empty) {
				final SnapshotList created = new SnapshotList();
				listValue = created;
				created.add(transition.currentState());
				composer.updateRememberedValue(listValue);
			}
			final SnapshotList states = (SnapshotList)listValue;
			Object mapValue = composer.rememberedValue();
			if (mapValue == empty) {
				final long[] metadata = ScatterDefaults.emptyMetadata;
				mapValue = new KeyValueMap();
				composer.updateRememberedValue(mapValue);
			}
			final KeyValueMap contents = (KeyValueMap)mapValue;
			final Object currentState = transition.currentState();
			final MutableStateHolder target = transition.targetState;
			// Pruning happens only when the current state equals the target. A list that is
			// already exactly [target] is left alone.
			if (UiUtils.areEqual(currentState, target.getValue())) {
				composer.startReplaceGroup(321145192);
				if (states.size() == 1 && UiUtils.areEqual(states.get(0), target.getValue())) {
					composer.startReplaceGroup(321469824);
					composer.endGroup(false);
				}
				else {
					composer.startReplaceGroup(321279546);
					// The filter lambda is rebuilt only when the transition's slot reads 4
					// (differed).
					final int transitionChanged = (dirty1 & 0xE) == 4 ? 1 : 0;
					Object filterValue = composer.rememberedValue();
					if (transitionChanged != 0 || filterValue == empty) {
						filterValue = new TransitionFilterLambda(transition, (byte)3);
						composer.updateRememberedValue(filterValue);
					}
					final Mapper filter = (Mapper)filterValue;
					// Items for which the filter returns true are dropped; the others slide down
					// to index kept, so order is preserved.
					final int lastIndex = states.size() - 1;
					int kept;
					if (lastIndex >= 0) {
						int index = 0;
						kept = 0;
						while (true) {
							final Object item = states.get(index);
							if (!(Boolean)filter.apply(item)) {
								if (kept != index) {
									states.set(kept, item);
								}
								kept++;
							}
							if (index == lastIndex) {
								break;
							}
							index++;
						}
					}
					else {
						kept = 0;
					}
					// Removal runs from the end down to kept, so the remaining indices stay valid.
					// Example: [A, B, C] with A and B filtered moves C to index 0, sets kept to 1,
					// and removes indices 2 and 1, leaving [C].
					if (kept < states.size()) {
						int index = states.size() - 1;
						if (kept <= index) {
							while (true) {
								states.remove(index);
								if (index == kept) {
									break;
								}
								index--;
							}
						}
					}
					// Clearing the map makes the containsKey check below fail, so contents are
					// rebuilt for the pruned list in the same pass.
					contents.clear();
					composer.endGroup(false);
				}
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(321475776);
				composer.endGroup(false);
			}
			if (!contents.containsKey(target.getValue())) {
				composer.startReplaceGroup(321536443);
				// Looks for the first entry whose key equals the target's key. A match is replaced
				// by the target; with no match, found is -1 and the target is appended.
				final ListIterator iterator = states.listIterator();
				int found = 0;
				while (true) {
					final StateListIterator stateIterator = (StateListIterator)iterator;
					if (!stateIterator.hasNext()) {
						found = -1;
						break;
					}
					if (UiUtils.areEqual(currentKey.apply(stateIterator.next()), currentKey.apply(target.getValue()))) {
						break;
					}
					found++;
				}
				if (found == -1) {
					states.add(target.getValue());
				}
				else {
					states.set(found, target.getValue());
				}
				// Every listed state gets its content re-remembered under the same key, so the map
				// holds one lambda per entry.
				contents.clear();
				final int size = states.size();
				for (int index = 0; index < size; index++) {
					final Object state = states.get(index);
					contents.put(state, ShareActions.remember(-934471669, new CrossfadeItem(transition, spacingSpec, state, content), composer));
				}
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(322279296);
				composer.endGroup(false);
			}
			final MeasurePolicy boxPolicy = BoxLayout.measurePolicy(UiDefaults.topStart, false);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier boxModifier = rememberWrapModifier(composer, modifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(LayoutNode.factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(UiDefaults.setMeasurePolicy, composer, boxPolicy);
			NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap);
			NodeUpdater.setHash(composer, hashCode);
			NodeUpdater.applyPending(composer);
			NodeUpdater.set(UiDefaults.setModifier, composer, boxModifier);
			composer.startReplaceGroup(-1312707512);
			final int size = states.size();
			for (int index = 0; index < size; index++) {
				final Object state = states.get(index);
				// Each item's group is keyed by currentKey of its state, so an item keeps its
				// group when entries before it come or go.
				composer.startGroup(1171574969, 0, currentKey.apply(state), null);
				final ContentFunction itemContent = (ContentFunction)contents.get(state);
				// A state missing from the map still opens a replace group, under a different key,
				// but draws nothing.
				if (itemContent == null) {
					composer.startReplaceGroup(1959122128);
				}
				else {
					composer.startReplaceGroup(1171576145);
					itemContent.invoke(composer, 0);
				}
				composer.endGroup(false);
				composer.endGroup(false);
			}
			composer.endGroup(false);
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
			// On the skipping path the restart object keeps the passed contentKey.
			currentKey = contentKey;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new CrossfadeRestart(transition, modifier, spacingSpec, currentKey, content, changed);
		}
	}

	/**
	 * Builds a transition labelled "Crossfade" from targetState and passes it to AnimatedItemList.
	 * Whenever the body runs, modifier and label are replaced by NoOpModifier and "Crossfade";
	 * only the skipping path keeps the passed values for the restart object. Both of their slots
	 * are fixed, so they are never compared.
	 */
	public static final void CrossfadeContent(final Boolean targetState, final Modifier modifier, final SpacingSpec spacingSpec, final String label, final ContentSlot content, final Composer composer, final int changed) {
		composer.startRestartGroup(-513216493);
		final int dirty = changed | (composer.changed(targetState) ? 4 : 2) | 0x30 | (composer.changedInstance(spacingSpec) ? 256 : 128) | 0xC00;
		Modifier currentModifier;
		String currentLabel;
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x2493) != 0x2492)) {
			final Source transition = Transitions.updateTransition(targetState, "Crossfade", composer, dirty & 0xE | 0x30);
			final NoOpModifier defaultModifier = NoOpModifier.INSTANCE;
			// dirty & 0xE3F0 keeps slots 1, 2 and 4 (modifier, spacingSpec, content) and clears
			// slots 0 and 3, so AnimatedItemList compares the transition and the key itself.
			AnimatedItemList(transition, defaultModifier, spacingSpec, null, content, composer, dirty & 0xE3F0);
			currentModifier = defaultModifier;
			currentLabel = "Crossfade";
		}
		else {
			composer.skipToGroupEnd();
			currentModifier = modifier;
			currentLabel = label;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new CrossfadeContentRestart(targetState, currentModifier, spacingSpec, currentLabel, content, changed);
		}
	}

	/**
	 * End-of-survey summary. With position 0 it explains that nothing was asked and shows a start
	 * button. Otherwise it reports how many papers were kept out of position, plus any library
	 * count, and whether kept plus library reaches 3.
	 */
	public static final void ResultsSummary(final OnboardingState state, final ActionFunction actionFunction, final Composer composer, final int changed) {
		final List kept = state.kept;
		final int libraryCount = state.libraryCount;
		final int position = state.position;
		composer.startRestartGroup(-625111573);
		final int dirty = changed | (composer.changed(state) ? 4 : 2);
		final int dirty1 = (changed & 0x30) == 0x0 ? dirty | (composer.changedInstance(actionFunction) ? 32 : 16) : dirty;
		if (composer.shouldExecute(dirty1 & 0x1, (dirty1 & 0x13) != 0x12)) {
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			// The zero branch closes its replace group and the restart group itself and returns
			// early, registering a restart object tagged 0 instead of the tail's tag 1.
			if (position == 0) {
				composer.startReplaceGroup(279750806);
				final LocalKey typographyLocal = TypographyLocals.local;
				TextViews.Text("Nothing to ask about yet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
						((Typography)composer.consume(typographyLocal)).heading, composer, 6, 0, 131070);
				LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
				// A positive library count is placed between two fixed sentence parts by
				// Helpers.joinAround; otherwise a longer fixed message is used.
				TextViews.Text(libraryCount > 0
						? Helpers.joinAround(libraryCount,
						"Your subjects had no papers on the device to ask you about, so the survey was skipped. The ",
						" from your library are enough to start.")
						: "Your subjects had no papers on the device to ask you about, so the survey was skipped. Smaller fields post a few papers a week, and the first digest will fetch them. Rate a few there and the ranking starts from the same place.",
						null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).body, composer, 0, 0, 131070);
				LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 20.0f));
				// actionFunction moves from slot 1 to slot 0 (>> 3). Defaults 508 keeps the
				// fill-width modifier but defaults enabled (bit 0x4) to true, so the false passed
				// here is not used.
				BaseButton(actionFunction, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), false, null, null, null, null, null, UiKit.startEmptyContent, composer, dirty1 >> 3 & 0xE | 0x30000030, 508);
				composer.endGroup(false);
				final ScopeUpdate endRestartGroup = composer.endRestartGroup();
				if (endRestartGroup != null) {
					endRestartGroup.block = new ResultsRestart(state, actionFunction, changed, (byte)0);
					return;
				}
				return;
			}
			composer.startReplaceGroup(280643575);
			composer.endGroup(false);
			final LocalKey typographyLocal = TypographyLocals.local;
			TextViews.Text("Ready", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).heading, composer, 6, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
			// Example: 2 kept with a library count of 1 gives a total of 3 and the "enough"
			// sentence; 2 kept with no library gives 2 and the "thin start" sentence.
			final StringBuilder builder = new StringBuilder(Helpers.joinPair(kept.size(), position, "You kept ", " of "));
			if (libraryCount > 0) {
				builder.append(", and your library added " + libraryCount);
			}
			TextViews.Text(builder.append(". ")
					.append(kept.size() + libraryCount >= 3
					? "That is enough to rank your first digest, and it sharpens every time you rate something."
					: "That is a thin start, so the first digest leans on recency and venue until you have rated a few more.")
					.toString(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).body, composer, 0, 0,
					131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 20.0f));
			BaseButton(actionFunction, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), false, null, null, null, null, null, UiKit.startReadyContent, composer, dirty1 >> 3 & 0xE | 0x30000030, 508);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ResultsRestart(state, actionFunction, changed, (byte)1);
		}
	}

	/**
	 * Shows content in a popup placed by a remembered HandlePositionProvider built from alignment
	 * and offsetProvider. The provider is rebuilt when alignment's slot reads differed, or when
	 * offsetProvider differed, judged by its slot or, with bit 0x8 set, by instance comparison.
	 */
	public static final void TooltipIcon(final OffsetProvider offsetProvider, final PositionAlignment alignment, final ContentSlot content, final Composer composer, final int changed) {
		composer.startRestartGroup(-1090171650);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (((changed & 0x8) == 0x0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(alignment) ? 32 : 16;
		}
		if ((changed & 0x180) == 0x0) {
			dirty |= composer.changedInstance(content) ? 256 : 128;
		}
		final int trueFlag = 1;
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
			final int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xE) != 4 && ((dirty & 0x8) == 0x0 || !composer.changed(offsetProvider)) ? 0 : trueFlag);
			Object provider = composer.rememberedValue();
			if (invalid != 0 || provider == ComposerMarkers.empty) {
				provider = new HandlePositionProvider(alignment, offsetProvider);
				composer.updateRememberedValue(provider);
			}
			// content moves from slot 2 to slot 3 of Popup (dirty << 3 & 0x1C00).
			Popups.Popup((HandlePositionProvider)provider, null, new PopupProperties(false, SecureFlagPolicy.Inherit, false, 0), content, composer, dirty << 3 & 0x1C00 | 0x180, 2);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new HandleRestart(offsetProvider, alignment, content, changed, (byte)0);
		}
	}

	/**
	 * Remembers an OptionGroupContent built from the flag, a mapper and three actions and shows it
	 * through EmptyState; 0x2492 is the all-matched pattern for the five slots.
	 */
	public static final void OptionGroup(final boolean enabled, final Mapper mapper, final ActionFunction actionFunction, final ActionFunction actionFunction2, final ActionFunction actionFunction3, final Composer composer, final int changed) {
		composer.startRestartGroup(797182966);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(enabled)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction2)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction3)) {
				flag = 16384;
			}
			else {
				flag = 8192;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x2493) != 0x2492)) {
			EmptyState(ShareActions.remember(937012580, new OptionGroupContent(enabled, mapper, actionFunction, actionFunction2, actionFunction3), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new OptionGroupRestart(enabled, mapper, actionFunction, actionFunction2, actionFunction3, changed);
		}
	}

	/**
	 * Icon-style button. On the running path it defaults the modifier only when defaults bit 0x2
	 * is set, and always takes the AppSettings icon colors, the icon shape token and enabled =
	 * true. It then draws through PanelContent. The colors and shape arguments are used only on
	 * the skipping path.
	 */
	public static final void StyledPanel(final ActionFunction onClick, final Modifier modifier, boolean enabled, final NodeGroup nodeGroup, final ColorSpec colorSpec, final ContentSlot content, final Composer composer, final int changed, final int defaults) {
		composer.startRestartGroup(1413012038);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		final int modifierDefault = defaults & 0x2;
		Modifier currentModifier = modifier;
		if (modifierDefault != 0) {
			dirty |= 0x30;
		}
		else if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		int dirty1 = dirty | 0x180;
		if ((changed & 0xC00) == 0x0) {
			dirty1 = dirty | 0x580;
		}
		int dirty2 = dirty1 | 0x6000;
		if ((0x30000 & changed) == 0x0) {
			dirty2 = 0x16000 | dirty1;
		}
		if ((0x180000 & changed) == 0x0) {
			dirty2 |= composer.changedInstance(content) ? 1048576 : 524288;
		}
		NodeGroup currentColors;
		ColorSpec currentShape;
		if (composer.shouldExecute(dirty2 & 0x1, (0x92493 & dirty2) != 0x92492)) {
			composer.startDefaults();
			int dirty3;
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				currentColors = nodeGroup;
				dirty3 = dirty2 & ~0x71C00;
				currentShape = colorSpec;
			}
			else {
				currentModifier = modifierDefault != 0 ? NoOpModifier.INSTANCE : currentModifier;
				// Colors are cached on AppSettings from the first local content color seen. When
				// the current local content color differs, a one-off NodeGroup is built with that
				// color and a 0.38-alpha disabled color, keeping the cached values where those
				// colors equal 16L, and the cache itself is left unchanged.
				final long contentColor = ((ColorValues)composer.consume(ContentLocals.localContentColor)).value;
				final AppSettings appSettings = (AppSettings)composer.consume(SettingsKey.localScheme);
				currentColors = appSettings.iconButtonColors;
				if (currentColors == null) {
					final long transparent = ColorValues.TRANSPARENT;
					currentColors = appSettings.iconButtonColors = new NodeGroup(transparent, contentColor, transparent, ColorValues.withAlpha(0.38f, contentColor));
				}
				final long cachedContent = currentColors.contentColor;
				if (!ValueCompare.colorEquals(cachedContent, contentColor)) {
					final long disabledContent = ColorValues.withAlpha(0.38f, contentColor);
					final long container = currentColors.containerColor;
					final long disabledContainer = currentColors.disabledContainerColor;
					final long resolvedContent = contentColor == 16L ? cachedContent : contentColor;
					final long resolvedDisabled = disabledContent != 16L ? disabledContent : currentColors.disabledContentColor;
					currentColors = new NodeGroup(container, resolvedContent, disabledContainer, resolvedDisabled);
				}
				currentShape = ColorProvider.resolve(ShareActions.iconShapeToken, composer);
				dirty3 = dirty2 & ~0x71C00;
				enabled = true;
			}
			composer.endDefaults();
			// Reorders slots for PanelContent, which takes modifier before onClick: modifier moves
			// from slot 1 to 0 and onClick from slot 0 to 1, enabled stays in slot 2, and content
			// keeps 0x380000.
			final int shifted = dirty3 << 3;
			PanelContent(currentModifier, onClick, enabled, currentShape, currentColors, content, composer, dirty3 & 0x380000 | (dirty3 >> 3 & 0xE | shifted & 0x70 | dirty3 & 0x380 | shifted & 0x70000));
		}
		else {
			composer.skipToGroupEnd();
			currentColors = nodeGroup;
			currentShape = colorSpec;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new IconButtonRestart(onClick, currentModifier, enabled, currentColors, currentShape, content, changed, defaults);
		}
	}

	/**
	 * Draws the icon button. The box is iconSize plus twice iconPadding wide and 40 high; the
	 * modifier chain applies withFill, a background in the enabled or disabled container color, a
	 * clickable with a ripple, role 0 and the remembered interaction source, and a minimum touch
	 * size. The content is centred with the matching content color provided.
	 */
	public static final void PanelContent(final Modifier modifier, final ActionFunction onClick, final boolean enabled, final ColorSpec colorSpec, final NodeGroup nodeGroup, final ContentSlot content, final Composer composer, final int changed) {
		composer.startRestartGroup(-1134296466);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changed(modifier) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changedInstance(onClick) ? 32 : 16;
		}
		if ((changed & 0x180) == 0x0) {
			dirty |= composer.changed(enabled) ? 256 : 128;
		}
		if ((changed & 0xC00) == 0x0) {
			dirty |= composer.changed(colorSpec) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0x0) {
			dirty |= composer.changed(nodeGroup) ? 16384 : 8192;
		}
		if ((0x30000 & changed) == 0x0) {
			// Slot 5 is compared against null rather than against an argument.
			dirty |= composer.changed(null) ? 131072 : 65536;
		}
		final int dirty1 = (0x180000 & changed) == 0x0 ? dirty | (composer.changedInstance(content) ? 1048576 : 524288) : dirty;
		if (composer.shouldExecute(dirty1 & 0x1, (0x92493 & dirty1) != 0x92492)) {
			composer.startReplaceGroup(977045485);
			Object remembered = composer.rememberedValue();
			if (remembered == ComposerMarkers.empty) {
				remembered = new InteractionSourceImpl();
				composer.updateRememberedValue(remembered);
			}
			final InteractionSourceImpl interactionSource = (InteractionSourceImpl)remembered;
			composer.endGroup(false);
			final MinimumSize minimumSize = InteractiveDefaults.minimumSize;
			final Modifier sized = modifier.then(MinimumSizeMarker.INSTANCE);
			final float iconPadding = ShareActions.iconPadding;
			final long touchSize = Layouts.dpSize(ShareActions.iconSize + (iconPadding + iconPadding), 40.0f);
			final FillModifier fillHeight = SizeModifiers.fillHeight;
			final Modifier clickable = UiKit.minimumTouchSize(UiUtils.clickable(UiUtils.background(withFill(SizeModifiers.size(sized, DpSizes.width(touchSize), DpSizes.height(touchSize)), colorSpec), enabled ? nodeGroup.containerColor : nodeGroup.disabledContainerColor, colorSpec), interactionSource,
					Ripples.ripple(0.0f, 7, false), enabled, new RoleValue(0), onClick, 8));
			final MeasurePolicy boxPolicy = BoxLayout.measurePolicy(UiDefaults.center, false);
			final int compositeKey = Interop.currentCompositeKeyHash(composer);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier boxModifier = rememberWrapModifier(composer, clickable);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(LayoutNode.factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(UiDefaults.setMeasurePolicy, composer, boxPolicy);
			NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap);
			final NodeSetter setHash = UiDefaults.setCompositeKeyHash;
			// The key hash is written only while inserting or when the remembered value differs
			// from it.
			if (composer.inserting || !UiUtils.areEqual(composer.rememberedValue(), compositeKey)) {
				Helpers.updateHash(compositeKey, composer, compositeKey, setHash);
			}
			NodeUpdater.set(UiDefaults.setModifier, composer, boxModifier);
			final long contentColor = enabled ? nodeGroup.contentColor : nodeGroup.disabledContentColor;
			// content moves from slot 6 to slot 1 (>> 15 & 0x70) for provideLocal.
			EffectUtils.provideLocal(ContentLocals.localContentColor.provides(new ColorValues(contentColor)), content, composer, dirty1 >> 15 & 0x70 | 8);
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new IconButtonContentRestart(modifier, onClick, enabled, colorSpec, nodeGroup, content, changed);
		}
	}

	/**
	 * Shows the list in a full-width LazyColumn padded 20 horizontally and 4 vertically. Both
	 * arguments are always compared, and the items lambda is rebuilt when either slot reads
	 * differed.
	 */
	public static final void ScrollableList(final ArrayList list, final Mapper mapper, final Composer composer, final int changed) {
		composer.startRestartGroup(314690262);
		final int dirty = (composer.changed(list) ? 4 : 2) | changed | (composer.changedInstance(mapper) ? 32 : 16);
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
			final FillModifier fillWidth = SizeModifiers.fillWidth;
			final PaddingValues paddingValues = new PaddingValues(20.0f, 4.0f, 20.0f, 4.0f);
			final int invalid = ((dirty & 0xE) != 4 ? 0 : 1) | ((dirty & 0x70) == 32 ? 1 : 0);
			Object itemsContent = composer.rememberedValue();
			if (invalid != 0 || itemsContent == ComposerMarkers.empty) {
				itemsContent = new ListItemsLambda(list, mapper, (byte)18);
				composer.updateRememberedValue(itemsContent);
			}
			Layouts.LazyColumn(390, 506, null, null, null, null, (Mapper)itemsContent, composer, null, fillWidth, paddingValues, false);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ListRestart((byte)16, changed, list, mapper);
		}
	}

	/**
	 * Remembers a TitledRowContent built from two strings and three actions and shows it through
	 * EmptyState, following the same five-slot pattern as OptionGroup.
	 */
	public static final void TitledRow(final String title, final String subtitle, final ActionFunction actionFunction, final ActionFunction actionFunction2, final ActionFunction actionFunction3, final Composer composer, final int changed) {
		composer.startRestartGroup(-2111426047);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(title)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(subtitle)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction2)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction3)) {
				flag = 16384;
			}
			else {
				flag = 8192;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x2493) != 0x2492)) {
			EmptyState(ShareActions.remember(-721442093, new TitledRowContent(actionFunction, title, subtitle, actionFunction2, actionFunction3, (byte)2), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new TitledRowRestart(title, subtitle, actionFunction, actionFunction2, actionFunction3, changed, (byte)2);
		}
	}

	/**
	 * Remembers a CountRowContent built from the two counts and the action and shows it through
	 * EmptyState; 0x92 is the all-matched pattern for three slots.
	 */
	public static final void CountRow(final int first, final int second, final ActionFunction actionFunction, final Composer composer, final int changed) {
		composer.startRestartGroup(13128517);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(first)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(second)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
			EmptyState(ShareActions.remember(647551767, new CountRowContent(first, second, actionFunction), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new CountRowRestart(first, second, actionFunction, changed);
		}
	}

	/**
	 * Remembers a ChoiceRowContent built from its nine arguments and shows it through EmptyState;
	 * 0x2492492 is the all-matched pattern for nine slots.
	 */
	public static final void ChoiceRow(final int index, final boolean flag1, final int count, final boolean flag2, final boolean flag3, final ActionFunction actionFunction, final Mapper mapper, final Mapper mapper2, final ContentFunction contentFunction, final Composer composer, final int changed) {
		composer.startRestartGroup(901134698);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(index)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(flag1)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changed(count)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changed(flag2)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000) == 0x0) {
			int flag;
			if (composer.changed(flag3)) {
				flag = 16384;
			}
			else {
				flag = 8192;
			}
			dirty |= flag;
		}
		if ((changed & 0x30000) == 0x0) {
			int flag;
			if (composer.changedInstance(actionFunction)) {
				flag = 131072;
			}
			else {
				flag = 65536;
			}
			dirty |= flag;
		}
		if ((changed & 0x180000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 1048576;
			}
			else {
				flag = 524288;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper2)) {
				flag = 8388608;
			}
			else {
				flag = 4194304;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000000) == 0x0) {
			int flag;
			if (composer.changedInstance(contentFunction)) {
				flag = 67108864;
			}
			else {
				flag = 33554432;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (0x2492493 & dirty) != 0x2492492)) {
			EmptyState(ShareActions.remember(-1979777604, new ChoiceRowContent(flag1, flag2, flag3, actionFunction, mapper, contentFunction, index, count, mapper2), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ChoiceRowRestart(index, flag1, count, flag2, flag3, actionFunction, mapper, mapper2, contentFunction, changed);
		}
	}

	/**
	 * Onboarding router. A saveable page, started by InitialPageLambda, and state.subjectCount
	 * pick the screen. With no subjects, page 0 shows the intro and any other page the topic
	 * picker. With subjects, a non-empty queue shows PaperReviewScreen, an empty queue that is
	 * loading shows LoadingIndicator, and an empty idle queue shows ResultsSummary in a scrolling
	 * column.
	 */
	public static final void ReviewScreen(final OnboardingState state, final Set answered, final String error, final Mapper onChoice, final ActionFunction onSaveOthers, final Mapper onSaveOne, final ActionFunction onBegin, final ActionFunction onWiden, final ActionFunction onNarrow, final ActionFunction onFinish, final Composer composer, final int changed) {
		final NodeSetter setModifier = UiDefaults.setModifier;
		final NodeSetter setHash = UiDefaults.setCompositeKeyHash;
		final NodeSetter setLocalMap = UiDefaults.setLocalMap;
		final NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
		final int subjectCount = state.subjectCount;
		final HorizontalAlignment start = UiDefaults.start;
		final List queue = state.queue;
		composer.startRestartGroup(-69441943);
		// All ten arguments are compared here, whatever the caller's slot bits say.
		final int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(answered) ? 32 : 16) | (composer.changed(error) ? 256 : 128) | (composer.changedInstance(onChoice) ? 2048 : 1024)
				| (composer.changedInstance(onSaveOthers) ? 16384 : 8192) | (composer.changedInstance(onSaveOne) ? 131072 : 65536) | (composer.changedInstance(onBegin) ? 1048576 : 524288)
				| (composer.changedInstance(onWiden) ? 8388608 : 4194304) | (composer.changedInstance(onNarrow) ? 67108864 : 33554432)
				| (composer.changedInstance(onFinish) ? 536870912 : 268435456);
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x12492493) != 0x12492492)) {
			final Object[] inputs = new Object[0];
			Object initial = composer.rememberedValue();
			final RememberedTag empty = ComposerMarkers.empty;
			if (initial == empty) {
				initial = new InitialPageLambda((byte)11);
				composer.updateRememberedValue(initial);
			}
			final StateHolder page = (StateHolder)SaveableUtils.rememberSaveable(inputs, (ActionFunction)initial, composer, 48);
			// This test is false only for zero subjects on page 0.
			if (subjectCount > 0 || ((Number)page.getValue()).intValue() != 0) {
				if (subjectCount > 0) {
					if (!queue.isEmpty()) {
						composer.startReplaceGroup(1985796757);
						// onSaveOne, onBegin and onWiden move from slots 5 to 7 (>> 12) into slots
						// 1 to 3 of PaperReviewScreen.
						final int shifted = dirty >> 12;
						PaperReviewScreen(state, onSaveOne, onBegin, onWiden, composer, dirty & 0xE | shifted & 0x70 | shifted & 0x380 | shifted & 0x1C00);
						composer.endGroup(false);
					}
					else {
						final boolean queueEmpty = queue.isEmpty();
						final NodeFactory factory = LayoutNode.factory;
						final VerticalArrangement top = Arrangements.top;
						// The loading view uses a padded column without scrolling.
						if (queueEmpty && state.loading) {
							composer.startReplaceGroup(1985801954);
							final Modifier padded = UiUtils.padding(SizeModifiers.fillWidth, 20.0f);
							final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 0);
							final int hashCode = Long.hashCode(composer.compositionId);
							final LocalMap localMap = composer.currentLocalMap();
							final Modifier columnModifier = rememberWrapModifier(composer, padded);
							composer.startReusableNode();
							if (composer.inserting) {
								composer.createNode(factory);
							}
							else {
								composer.useNode();
							}
							NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
							NodeUpdater.set(setLocalMap, composer, localMap);
							NodeUpdater.set(setHash, composer, hashCode);
							NodeUpdater.applyPending(composer);
							NodeUpdater.set(setModifier, composer, columnModifier);
							LoadingIndicator(state, composer, dirty & 0xE);
							composer.endGroup(true);
							composer.endGroup(false);
						}
						else {
							composer.startReplaceGroup(1985805425);
							final Modifier padded = UiUtils.padding(EffectUtils.verticalScroll(SizeModifiers.fillWidth, EffectUtils.rememberScrollState(composer), true), 20.0f);
							final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 0);
							final int hashCode = Long.hashCode(composer.compositionId);
							final LocalMap localMap = composer.currentLocalMap();
							final Modifier columnModifier = rememberWrapModifier(composer, padded);
							composer.startReusableNode();
							if (composer.inserting) {
								composer.createNode(factory);
							}
							else {
								composer.useNode();
							}
							NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
							NodeUpdater.set(setLocalMap, composer, localMap);
							NodeUpdater.set(setHash, composer, hashCode);
							NodeUpdater.applyPending(composer);
							NodeUpdater.set(setModifier, composer, columnModifier);
							// onWiden moves from slot 7 (>> 18) to slot 1 of ResultsSummary.
							ResultsSummary(state, onWiden, composer, dirty & 0xE | dirty >> 18 & 0x70);
							composer.endGroup(true);
							composer.endGroup(false);
						}
					}
				}
				else {
					composer.startReplaceGroup(1985784709);
					// The toggle lambda is rebuilt when onChoice's or answered's slot reads
					// differed.
					final int invalid = ((dirty & 0x1C00) == 2048 ? 1 : 0) | ((dirty & 0x70) != 32 ? 0 : 1);
					Object toggleValue = composer.rememberedValue();
					if (invalid != 0 || toggleValue == empty) {
						toggleValue = new ChoiceToggleLambda(onChoice, answered, (byte)1);
						composer.updateRememberedValue(toggleValue);
					}
					final Mapper toggle = (Mapper)toggleValue;
					// The step lambda is bound to the page state and is rebuilt when that state
					// object changes; the two step lambdas differ only by their tags 15 and 14.
					final boolean pageChanged = composer.changed(page);
					Object backValue = composer.rememberedValue();
					if (pageChanged || backValue == empty) {
						backValue = new StepLambda(page, (byte)15);
						composer.updateRememberedValue(backValue);
					}
					// answered and onSaveOthers land in picker slots 0 and 3 through >> 3 &
					// 0x1C0E, and error moves from slot 2 up to slot 6 (<< 12).
					TopicPickerScreen(answered, toggle, (ActionFunction)backValue, onSaveOthers, onFinish, onNarrow, error, composer,
							dirty >> 3 & 0x1C0E | dirty >> 15 & 0xE000 | dirty >> 9 & 0x70000 | 0x380000 & dirty << 12);
					composer.endGroup(false);
				}
			}
			else {
				composer.startReplaceGroup(1985782503);
				final boolean pageChanged = composer.changed(page);
				Object nextValue = composer.rememberedValue();
				if (pageChanged || nextValue == empty) {
					nextValue = new StepLambda(page, (byte)14);
					composer.updateRememberedValue(nextValue);
				}
				// The intro gets only the step lambda, with changed 0, so it compares that lambda
				// itself.
				IntroScreens.IntroScreen((ActionFunction)nextValue, composer, 0);
				composer.endGroup(false);
			}
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ReviewRestart(state, answered, error, onChoice, onSaveOthers, onSaveOne, onBegin, onWiden, onNarrow, onFinish, changed);
		}
	}

	/**
	 * Outlined button built on BaseButton. On the running path it always resolves the button shape
	 * token, an outlined color set cached on AppSettings (transparent container, the outlined
	 * content role, and disabled content at SharedDefaults.outlinedDisabledAlpha), a border of
	 * SizeTokens.borderWidth in the outlined border role color, the default padding, and enabled =
	 * true. The modifier is defaulted only when defaults bit 0x2 is set.
	 */
	public static final void StatusCard(final ActionFunction onClick, final Modifier modifier, boolean enabled, final ColorSpec colorSpec, final ButtonColors buttonColors, final MeasureSpec border, final ShapeSpec contentPadding, final TripleFunction content, final Composer composer, final int changed, final int defaults) {
		composer.startRestartGroup(399974542);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		final int modifierDefault = defaults & 0x2;
		Modifier currentModifier = modifier;
		if (modifierDefault != 0) {
			dirty |= 0x30;
		}
		else if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		int dirty1 = dirty | 0x180;
		if ((changed & 0xC00) == 0x0) {
			dirty1 = dirty | 0x580;
		}
		if ((changed & 0x6000) == 0x0) {
			dirty1 |= 0x2000;
		}
		int dirty2 = ((0x180000 & changed) == 0x0 ? 0xB0000 | dirty1 : 0x30000 | dirty1) | 0x6C00000;
		if ((0x30000000 & changed) == 0x0) {
			dirty2 |= composer.changedInstance(content) ? 536870912 : 268435456;
		}
		MeasureSpec currentBorder;
		ShapeSpec currentPadding;
		ButtonColors currentColors;
		ColorSpec currentShape;
		if (composer.shouldExecute(dirty2 & 0x1, (0x12492493 & dirty2) != 0x12492492)) {
			composer.startDefaults();
			int dirty3;
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				currentColors = buttonColors;
				currentBorder = border;
				currentPadding = contentPadding;
				// Clearing 0x38FC00 empties the shape, colors and border slots (3, 4 and 6), so
				// BaseButton compares those values itself.
				dirty3 = dirty2 & ~0x38FC00;
				currentShape = colorSpec;
			}
			else {
				currentModifier = modifierDefault != 0 ? NoOpModifier.INSTANCE : currentModifier;
				final PaddingValues defaultPadding = Defaults.contentPadding;
				currentShape = ColorProvider.resolve(SizeTokens.buttonShapeToken, composer);
				final AppSettings appSettings = (AppSettings)composer.consume(SettingsKey.localScheme);
				currentColors = appSettings.outlinedButtonColors;
				if (currentColors == null) {
					final long transparent = ColorValues.TRANSPARENT;
					final long contentColor = SettingsKey.colorFor(appSettings, SharedDefaults.outlinedContentRole);
					final long disabledBase = SettingsKey.colorFor(appSettings, SharedDefaults.outlinedDisabledRole);
					final long disabledContent = ColorValues.withAlpha(SharedDefaults.outlinedDisabledAlpha, disabledBase);
					currentColors = appSettings.outlinedButtonColors = new ButtonColors(transparent, contentColor, transparent, disabledContent);
				}
				final float borderWidth = SizeTokens.borderWidth;
				// The border color is read inside its own replace group.
				composer.startReplaceGroup(-112346942);
				final long borderColor = SettingsKey.colorOf(SharedDefaults.outlinedBorderRole, composer);
				composer.endGroup(false);
				final SolidBrush brush = new SolidBrush(borderColor);
				// A new SolidBrush and MeasureSpec are created on every run that does not skip.
				currentBorder = new MeasureSpec(borderWidth, brush);
				final PaddingValues padding = Defaults.contentPadding;
				dirty3 = dirty2 & ~0x38FC00;
				enabled = true;
				currentPadding = padding;
			}
			composer.endDefaults();
			// Elevation is null, so BaseButton sets up no elevation animation for this button.
			BaseButton(onClick, currentModifier, enabled, currentShape, currentColors, null, currentBorder, currentPadding, content, composer, 0x7FFFFFFE & dirty3, 0);
		}
		else {
			composer.skipToGroupEnd();
			currentShape = colorSpec;
			currentColors = buttonColors;
			currentBorder = border;
			currentPadding = contentPadding;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new OutlinedButtonRestart(onClick, currentModifier, enabled, currentShape, currentColors, currentBorder, currentPadding, content, changed, defaults);
		}
	}

	/**
	 * Column wrapper used by the settings rows: a full-width, vertically scrolling column with
	 * symmetric padding of 20 and 0, into which the content renders with Animation.instance and
	 * the changed value 54. It compares nothing itself; bit 0 and whether the low two bits of
	 * changed equal 2 decide the skip test. Every caller in this class passes 6.
	 */
	public static final void EmptyState(final ContentSlot content, final Composer composer, final int changed) {
		composer.startRestartGroup(638995554);
		if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
			final Modifier padded = UiUtils.paddingSymmetric(EffectUtils.verticalScroll(SizeModifiers.fillWidth, EffectUtils.rememberScrollState(composer), true), 20.0f, 0.0f, 2);
			final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, UiDefaults.start, composer, 0);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier columnModifier = rememberWrapModifier(composer, padded);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(LayoutNode.factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(UiDefaults.setMeasurePolicy, composer, columnPolicy);
			NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap);
			final Integer hashKey = hashCode;
			NodeUpdater.set(UiDefaults.setCompositeKeyHash, composer, hashKey);
			NodeUpdater.applyPending(composer);
			NodeUpdater.set(UiDefaults.setModifier, composer, columnModifier);
			final Integer contentChanged = 54;
			content.render(Animation.instance, composer, contentChanged);
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ColumnRestart(content, changed, (byte)3);
		}
	}

	/**
	 * Shows a headline that depends on whether position is 0, a note about the wait, and a
	 * full-width LinearProgress; state is the only argument compared.
	 */
	public static final void LoadingIndicator(final OnboardingState state, final Composer composer, final int changed) {
		composer.startRestartGroup(1369062805);
		final int dirty = changed | (composer.changed(state) ? 4 : 2);
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x3) != 0x2)) {
			String headline;
			if (state.position == 0) {
				headline = "Finding a first paper";
			}
			else {
				headline = "Fetching the next one";
			}
			final LocalKey typographyLocal = TypographyLocals.local;
			TextViews.Text(headline, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).title, composer, 0, 0, 131070);
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
			TextViews.Text("arXiv allows one request every three seconds. The rest load while you read, so this is the only wait.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 16.0f));
			Progress.LinearProgress(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			// The restart object is a MultiLambda built from the state and changed.
			endRestartGroup.block = new MultiLambda(state, changed, (byte)16);
		}
	}

	/**
	 * Shows the first paper of state.queue, so it needs a non-empty queue, which is the only case
	 * in which ReviewScreen calls it. The layout has a title row with an undo button when history
	 * is non-empty, a position caption, a progress bar, the paper card in a weighted full-width
	 * ProgressBar, a decline and accept pair, and a finish button once kept plus library count
	 * reaches 3.
	 */
	public static final void PaperReviewScreen(final OnboardingState state, final Mapper onChoice, final ActionFunction onSkip, final ActionFunction onFinish, final Composer composer, final int changed) {
		final List kept = state.kept;
		composer.startRestartGroup(-961516616);
		int dirty = (composer.changed(state) ? 4 : 2) | changed;
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changedInstance(onChoice) ? 32 : 16;
		}
		if ((changed & 0x180) == 0x0) {
			dirty |= composer.changedInstance(onSkip) ? 256 : 128;
		}
		if ((changed & 0xC00) == 0x0) {
			dirty |= composer.changedInstance(onFinish) ? 2048 : 1024;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x493) != 0x492)) {
			final Paper paper = (Paper)((QueueEntry)CollectionUtils.first(state.queue)).paper;
			final Modifier padded = UiUtils.padding(SizeModifiers.fillWidth, 20.0f);
			final ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, UiDefaults.start, composer, 0);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier columnModifier = rememberWrapModifier(composer, padded);
			composer.startReusableNode();
			final boolean inserting = composer.inserting;
			final NodeFactory factory = LayoutNode.factory;
			if (inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			final NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
			NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
			final NodeSetter setLocalMap = UiDefaults.setLocalMap;
			NodeUpdater.set(setLocalMap, composer, localMap);
			final Integer hashKey = hashCode;
			final NodeSetter setHash = UiDefaults.setCompositeKeyHash;
			NodeUpdater.set(setHash, composer, hashKey);
			NodeUpdater.applyPending(composer);
			final NodeSetter setModifier = UiDefaults.setModifier;
			NodeUpdater.set(setModifier, composer, columnModifier);
			final VerticalAlignment centerVertically = UiDefaults.centerVertically;
			final RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
			final int rowHash = Long.hashCode(composer.compositionId);
			final LocalMap rowLocalMap = composer.currentLocalMap();
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			final Modifier rowModifier = rememberWrapModifier(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
			NodeUpdater.set(setLocalMap, composer, rowLocalMap);
			Helpers.setHashIfNeeded(rowHash, composer, setHash, composer);
			NodeUpdater.set(setModifier, composer, rowModifier);
			final LocalKey typographyLocal = TypographyLocals.local;
			final TextStyle titleStyle = ((Typography)composer.consume(typographyLocal)).title;
			TextViews.Text("Would you read this?", null, 0L, 0L, FontWeights.medium, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0,
					131006);
			LayoutPieces.Spacer(composer, new WeightModifier(1.0f, true));
			if (!state.history.isEmpty()) {
				composer.startReplaceGroup(-1527088105);
				StyledBox(onSkip, null, false, null, null, null, UiKit.undoContent, composer, dirty >> 6 & 0xE | 0x30000000, 510);
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(-1527014108);
				composer.endGroup(false);
			}
			composer.endGroup(true);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 4.0f));
			// Example: position 4 with 2 kept while loading gives a caption built from "Paper ",
			// 5, " · ", 2 and " kept", followed by " · more loading".
			final int paperNumber = state.position + 1;
			final int keptCount = kept.size();
			final String loadingSuffix = state.loading ? " \u00b7 more loading" : "";
			TextViews.Text(Helpers.builderOf("Paper ", paperNumber, " \u00b7 ", keptCount, " kept").append(loadingSuffix).toString(), null, 0L, 0L, null, null, 0L,
					null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).caption, composer, 0, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 6.0f));
			// The progress lambda reads state and is rebuilt only when state's slot reads
			// differed.
			final int stateChanged = (dirty & 0xE) != 4 ? 0 : 1;
			Object progress = composer.rememberedValue();
			final RememberedTag empty = ComposerMarkers.empty;
			if (stateChanged != 0 || progress == empty) {
				progress = new StateLambda(state, (byte)28);
				composer.updateRememberedValue(progress);
			}
			Progress.DeterminateProgress((ActionFunction)progress, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 12.0f));
			final Modifier cardModifier = SizeModifiers.fillMaxWidth(new WeightModifier(1.0f, true), 1.0f);
			final AppSettings fallbackScheme = DefaultSchemes.fallback;
			// ProgressBar reads only bit 0x4 of its defaults; 22 (0x16) sets it, so the card
			// colors come from SizeTokens.cardColors.
			ProgressBar(cardModifier, null, null, SizeTokens.cardElevation(62), ShareActions.remember(1575310032, new PaperCard(paper, (byte)1), composer), composer, 196608, 22);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 16.0f));
			final RowMeasurePolicy buttonRowPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(12.0f, true, new Fallbacks((byte)0)), UiDefaults.top, composer, 6);
			final int buttonRowHash = Long.hashCode(composer.compositionId);
			final LocalMap buttonRowLocalMap = composer.currentLocalMap();
			final Modifier buttonRowModifier = rememberWrapModifier(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, composer, buttonRowPolicy);
			NodeUpdater.set(setLocalMap, composer, buttonRowLocalMap);
			Helpers.setHashIfNeeded(buttonRowHash, composer, setHash, composer);
			NodeUpdater.set(setModifier, composer, buttonRowModifier);
			// Both choice lambdas wrap onChoice, with tags 3 and 4, and are rebuilt only when
			// onChoice's slot reads differed.
			final int choiceBits = dirty & 0x70;
			final int declineChanged = choiceBits == 32 ? 1 : 0;
			Object decline = composer.rememberedValue();
			if (declineChanged != 0 || decline == empty) {
				decline = new ChoiceLambda(onChoice, (byte)3);
				composer.updateRememberedValue(decline);
			}
			// 805306368 (0x30000000) fixes the content slot; defaults 508 keeps the weight
			// modifier and defaults the rest.
			StatusCard((ActionFunction)decline, new WeightModifier(1.0f, true), false, null, null, null, null, UiKit.declineContent, composer, 805306368, 508);
			final int acceptChanged = choiceBits == 32 ? 1 : 0;
			Object accept = composer.rememberedValue();
			if (acceptChanged != 0 || accept == empty) {
				accept = new ChoiceLambda(onChoice, (byte)4);
				composer.updateRememberedValue(accept);
			}
			// With equal weights the decline and accept buttons split the 12-spaced row evenly;
			// this BaseButton call also defaults enabled to true through bit 0x4 of 508.
			BaseButton((ActionFunction)accept, new WeightModifier(1.0f, true), false, null, null, null, null, null, UiKit.acceptContent, composer, 805306368, 508);
			composer.endGroup(true);
			// This uses the same threshold of 3 as ResultsSummary's message, so the finish button
			// appears exactly when the summary would call the start enough.
			if (kept.size() + state.libraryCount >= 3) {
				composer.startReplaceGroup(219435742);
				// onFinish moves from slot 3 to slot 0 (dirty >> 9 & 0xE).
				StyledBox(onFinish, SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), false, null, null, null, UiKit.finishContent, composer, dirty >> 9 & 0xE | 0x30000030, 508);
				composer.endGroup(false);
			}
			else {
				composer.startReplaceGroup(219599019);
				LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
				composer.endGroup(false);
			}
			composer.endGroup(true);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new PaperReviewRestart(state, onChoice, onSkip, onFinish, changed, (byte)0);
		}
	}

	/**
	 * Remembers a SliderRowContent built from the mode, three values, four mappers and the reset
	 * action, and shows it through EmptyState; there are nine slots, as in ChoiceRow.
	 */
	public static final void SliderRow(final int mode, final float first, final float second, final float third, final Mapper mapper, final Mapper mapper2, final Mapper mapper3, final Mapper mapper4, final ActionFunction actionFunction, final Composer composer, final int changed) {
		composer.startRestartGroup(-1793264457);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if (composer.changed(mode)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(first)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changed(second)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00) == 0x0) {
			int flag;
			if (composer.changed(third)) {
				flag = 2048;
			}
			else {
				flag = 1024;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 16384;
			}
			else {
				flag = 8192;
			}
			dirty |= flag;
		}
		if ((changed & 0x30000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper2)) {
				flag = 131072;
			}
			else {
				flag = 65536;
			}
			dirty |= flag;
		}
		if ((changed & 0x180000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper3)) {
				flag = 1048576;
			}
			else {
				flag = 524288;
			}
			dirty |= flag;
		}
		if ((changed & 0xC00000) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper4)) {
				flag = 8388608;
			}
			else {
				flag = 4194304;
			}
			dirty |= flag;
		}
		if ((changed & 0x6000000) == 0x0) {
			dirty |= (composer.changedInstance(actionFunction) ? 67108864 : 33554432);
		}
		if (composer.shouldExecute(dirty & 0x1, (0x2492493 & dirty) != 0x2492492)) {
			EmptyState(ShareActions.remember(-283386231, new SliderRowContent(mapper, mapper2, mapper3, mapper4, actionFunction, mode, first, second, third), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new SliderRowRestart(mode, first, second, third, mapper, mapper2, mapper3, mapper4, actionFunction, changed);
		}
	}

	/**
	 * Explains the reminder rules and shows a switch bound to enabled and mapper beside a label.
	 * Slot 0 (animation) is never compared and the 0x91 skip mask ignores it; animation goes only
	 * to the restart object.
	 */
	public static final void ReminderSection(final Animation animation, final boolean enabled, final Mapper mapper, final Composer composer, final int changed) {
		composer.startRestartGroup(940036888);
		int dirty = changed;
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changed(enabled)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x180) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 256;
			}
			else {
				flag = 128;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x91) != 0x90)) {
			final NoOpModifier emptyModifier = NoOpModifier.INSTANCE;
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 24.0f));
			final LocalKey typographyLocal = TypographyLocals.local;
			TextViews.Text("The occasional reminder", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).subtitle, composer, 6, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 4.0f));
			TextViews.Text("Once you have read on five different days, a short note ends the digest until you answer it. Not now hides it for a week. Once you have acted on it, it stays away for a year.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 131070);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 8.0f));
			final RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, UiDefaults.centerVertically, composer, 48);
			final int hashCode = Long.hashCode(composer.compositionId);
			final LocalMap localMap = composer.currentLocalMap();
			final Modifier rowModifier = rememberWrapModifier(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(LayoutNode.factory);
			}
			else {
				composer.useNode();
			}
			NodeUpdater.set(UiDefaults.setMeasurePolicy, composer, rowPolicy);
			NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap);
			final Integer hashKey = hashCode;
			NodeUpdater.set(UiDefaults.setCompositeKeyHash, composer, hashKey);
			NodeUpdater.applyPending(composer);
			NodeUpdater.set(UiDefaults.setModifier, composer, rowModifier);
			// enabled and mapper move from slots 1 and 2 down to Switch's slots 0 and 1 (>> 3 &
			// 0x7E).
			Switches.Switch(enabled, mapper, null, false, null, composer, dirty >> 3 & 0x7E, 124);
			TextViews.Text("  Show the reminder", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).body, composer, 6, 0, 131070);
			composer.endGroup(true);
			LayoutPieces.Spacer(composer, SizeModifiers.height(emptyModifier, 32.0f));
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new ReminderRestart(animation, enabled, mapper, changed);
		}
	}

	/**
	 * Decides whether the handle sits on the left from isStartHandle, direction and
	 * handlesCrossed, then shows a HandleContent in a TooltipIcon popup aligned by positiveUnit or
	 * negativeUnit, with semantics from a remembered HandleSemanticsLambda. Direction is compared
	 * by its ordinal. On every run that does not skip, minTouchSize is replaced by a fixed packed
	 * value.
	 */
	public static final void DirectionalChip(final OffsetProvider offsetProvider, final boolean isStartHandle, final TextLayout direction, final boolean handlesCrossed, long minTouchSize, final float lineHeight, final Modifier modifier, final Composer composer, final int changed) {
		composer.startRestartGroup(-466280168);
		int dirty;
		if ((changed & 0x6) == 0x0) {
			dirty = (((changed & 0x8) == 0x0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
		}
		else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0x0) {
			dirty |= composer.changed(isStartHandle) ? 32 : 16;
		}
		if ((changed & 0x180) == 0x0) {
			dirty |= composer.changed(direction.ordinal()) ? 256 : 128;
		}
		if ((changed & 0xC00) == 0x0) {
			dirty |= composer.changed(handlesCrossed) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0x0) {
			// Slot 4 (minTouchSize) is marked matched without any comparison.
			dirty |= 0x2000;
		}
		if ((0x180000 & changed) == 0x0) {
			dirty |= composer.changed(modifier) ? 1048576 : 524288;
		}
		long currentTouchSize;
		if (composer.shouldExecute(dirty & 0x1, (0x82493 & dirty) != 0x82492)) {
			composer.startDefaults();
			int dirty1;
			if ((changed & 0x1) != 0x0 && !composer.getSkipping()) {
				composer.skipToGroupEnd();
				dirty1 = dirty & ~0xE000;
			}
			else {
				dirty1 = dirty & ~0xE000;
				minTouchSize = 9205357640488583168L;
			}
			composer.endDefaults();
			final TextLayout rtl = TextLayout.Rtl;
			final TextLayout ltr = TextLayout.Ltr;
			boolean isLeft;
			// A start handle is on the left for Ltr without crossing or for Rtl with crossing, and
			// an end handle is the opposite. Example: an end handle in Ltr with crossed handles is
			// on the left.
			if (isStartHandle) {
				final SemanticsKey key = SemanticsProps.key;
				isLeft = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed;
			}
			else {
				final SemanticsKey key = SemanticsProps.key;
				if (direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed) {
					isLeft = false;
				}
				else {
					isLeft = true;
				}
			}
			final FloatUnit alignment = isLeft ? positiveUnit : ComposeHelpers.negativeUnit;
			final int providerBits = dirty1 & 0xE;
			// The semantics lambda is rebuilt when offsetProvider differed (by slot, or by
			// instance comparison under bit 0x8), when isStartHandle's slot reads differed, or
			// when isLeft changed.
			final boolean invalid = (providerBits == 4 || (dirty1 & 0x8) != 0 && composer.changedInstance(offsetProvider)) | (dirty1 & 0x70) == 32 | composer.changed(isLeft);
			Object semanticsValue = composer.rememberedValue();
			if (invalid || semanticsValue == ComposerMarkers.empty) {
				semanticsValue = new HandleSemanticsLambda(offsetProvider, isStartHandle, isLeft);
				composer.updateRememberedValue(semanticsValue);
			}
			final Modifier handleModifier = SemanticsModifiers.semantics(modifier, false, (Mapper)semanticsValue);
			final ViewConfig viewConfig = (ViewConfig)composer.consume(Locals.viewConfiguration);
			currentTouchSize = minTouchSize;
			// providerBits passes offsetProvider's slot to TooltipIcon slot 0, and 0x180 fixes
			// slot 2, the remembered content, so only alignment is compared there.
			TooltipIcon(offsetProvider, alignment, ShareActions.remember(1365123137, new HandleContent(viewConfig, currentTouchSize, isLeft, handleModifier, offsetProvider), composer), composer, providerBits | 0x180);
		}
		else {
			composer.skipToGroupEnd();
			currentTouchSize = minTouchSize;
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new SelectionHandleRestart(offsetProvider, isStartHandle, direction, handlesCrossed, currentTouchSize, lineHeight, modifier, changed);
		}
	}

	/**
	 * Draws a 25 by 25 spacer whose drawing comes from a HandleDrawLambda built from
	 * actionFunction and selected. Those two are always compared; the modifier follows the
	 * caller's slot bits.
	 */
	public static final void ClickableBadge(final Modifier modifier, final ActionFunction actionFunction, final boolean selected, final Composer composer, final int changed) {
		composer.startRestartGroup(2111672474);
		final int dirty = ((changed & 0x6) == 0x0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(actionFunction) ? 32 : 16) | (composer.changed(selected) ? 256 : 128);
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
			final SemanticsKey key = SemanticsProps.key;
			LayoutPieces.Spacer(composer, withGesture(SizeModifiers.size(modifier, 25.0f, 25.0f), new HandleDrawLambda(actionFunction, selected)));
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new HandleIconRestart(modifier, actionFunction, selected, changed);
		}
	}

	/**
	 * Remembers a TopicListContent built from the topics and mapper and shows it through
	 * EmptyState; topics is compared by instance when the caller sets bit 0x8.
	 */
	public static final void TopicList(final Set topics, final Mapper mapper, final Composer composer, final int changed) {
		composer.startRestartGroup(56472346);
		int dirty = changed;
		if ((changed & 0x6) == 0x0) {
			int flag;
			if ((changed & 0x8) == 0x0 ? composer.changed(topics) : composer.changedInstance(topics)) {
				flag = 4;
			}
			else {
				flag = 2;
			}
			dirty = (changed | flag);
		}
		if ((changed & 0x30) == 0x0) {
			int flag;
			if (composer.changedInstance(mapper)) {
				flag = 32;
			}
			else {
				flag = 16;
			}
			dirty |= flag;
		}
		if (composer.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
			EmptyState(ShareActions.remember(-61609720, new TopicListContent(topics, mapper), composer), composer, 6);
		}
		else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdate endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.block = new RestartLambda((byte)7, changed, topics, mapper);
		}
	}

	static {
		negativeUnit = new FloatUnit(-1.0f);
		positiveUnit = new FloatUnit(1.0f);
		negativeUnitLong = new LongUnit(-1.0f);
		positiveUnitLong = new LongUnit(1.0f);
		// All 91 entries are zero at this point.
		lookupTable = new float[91];
		rgbToLms = new float[][] { { 0.401288f, 0.650173f, -0.051461f }, { -0.250268f, 1.204414f, 0.045854f }, { -0.002079f, 0.048952f, 0.953127f } };
		lmsToRgb = new float[][] { { 1.8620678f, -1.0112547f, 0.14918678f }, { 0.38752654f, 0.62144744f, -0.00897398f }, { -0.0158415f, -0.03412294f, 1.0499644f } };
		d65WhitePoint = new float[] { 95.047f, 100.0f, 108.883f };
		rgbToXyz = new float[][] { { 0.41233894f, 0.35762063f, 0.18051042f }, { 0.2126f, 0.7152f, 0.0722f }, { 0.01932141f, 0.11916382f, 0.9503448f } };
		// Each content slot is created once with a fixed key and a lambda picked by its byte tag.
		primaryButtonStyle = new ContentSlot(-1512808789, false, new ToolbarActionLambda((byte)4));
		secondaryButtonStyle = new ContentSlot(-1458723303, false, new ToolbarActionLambda((byte)5));
		tertiaryButtonStyle = new ContentSlot(1253317665, false, new ButtonLabelLambda((byte)23));
		outlinedButtonStyle = new ContentSlot(919252039, false, new ButtonLabelLambda((byte)24));
		emptyIntArray = new int[0];
		emptyLongArray = new long[0];
		emptyObjectArray = new Object[0];
		unitSize = new SizeValue(1.0f, 1.0f);
		smallCornerShape = CornerSize.CornerSmall;
		onSurfaceColor = ColorRole.OnSurface;
		disabledContentAlpha = 0.38f;
		defaultSpacing8 = 8.0f;
		// The aliases copy fields assigned earlier in this block, so their order matters: moving
		// one above its source would copy null.
		surfaceTextColor = ComposeHelpers.onSurfaceColor;
		pressedStateAlpha = 0.12f;
		// surfaceColor and, through it, surfaceTint and surfaceTintAlias also hold
		// ColorRole.OnSurface.
		surfaceColor = ComposeHelpers.surfaceTextColor;
		hoverStateAlpha = 0.12f;
		secondaryContainerColor = ColorRole.SecondaryContainer;
		fullAlpha = 1.0f;
		outlineVariantColor = ColorRole.OutlineVariant;
		fullOpacity = 1.0f;
		labelLargeStyle = TypographyRole.LabelLarge;
		onSecondaryContainerColor = ColorRole.OnSecondaryContainer;
		onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
		surfaceTint = ComposeHelpers.surfaceColor;
		disabledAlpha = 0.38f;
		// onSecondaryColor and onSecondaryAlias both hold ColorRole.OnSecondaryContainer.
		onSecondaryColor = ComposeHelpers.onSecondaryContainerColor;
		primaryColor = ColorRole.Primary;
		surfaceTintAlias = ComposeHelpers.surfaceTint;
		disabledOpacity = 0.38f;
		onSecondaryAlias = ComposeHelpers.onSecondaryColor;
		onSurfaceVariantAlias = ComposeHelpers.onSurfaceVariantColor;
		emptyStackTrace = new StackTraceElement[0];
		// Built once from a FloatTransform and a ValueTransform, tagged 15 and 12.
		noOpHandler = new ValueHandler(new FloatTransform((byte)15), new ValueTransform((byte)12));
		noValueMarker = new ValueMarker("NO_VALUE", (byte)1);
		registryLock = new RegistryLock();
		defaultSizeSpec = new SizeSpec(1022);
	}
}

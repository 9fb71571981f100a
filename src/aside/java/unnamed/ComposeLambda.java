/*
 * Holds two function objects that pick their behaviour from a kind byte fixed at construction.
 * ComposeLambda takes two arguments: kinds 0 and 1 fold label parts or list entries into
 * comma-separated text, kinds 2, 3, 21 and 25 only decide whether to skip, most other kinds up to
 * 24 draw one fixed text label or icon through a ComposerHandle, and kinds 26 to 28 push a
 * modifier, a locals map or a measure rule onto a layout node. Triple takes three arguments plus
 * four captured values and builds larger pieces: a scaffold, a labelled row, onboarding and
 * paper-detail boxes, resurfaced picks, a feed list and a conditional draw modifier. Both keep
 * derived objects in the composer's slots, so the order of slot reads and group starts must stay
 * the same from one call to the next.
 */
package unnamed;

import java.util.ArrayList;
import android.content.Context;
import android.os.Build;
import android.view.View;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Two-argument function whose branch is fixed by its final kind, so one instance takes the same
 * branch on every call.
 */
public final class ComposeLambda implements PairFunction {
    /**
     * Kinds outside 0 to 28, and 2, 3, 21 and 25 when shouldRun returns true, reach no drawing
     * code and only return the unit value.
     */
    public final byte kind;

    public ComposeLambda(byte kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are cast to the types the chosen kind expects, so a wrong type fails with a
     * ClassCastException. Kinds 0 and 1 return the folded text or builder; every other kind
     * returns the shared unit value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {

        byte kind = this.kind;

        // Returned at the end for every kind that does not produce a value of its own.
        UnitResult unit = UnitResult.VALUE;

        switch (kind) {
            case 0 -> {
                String joined = (String) obj;
                LabelPart part = (LabelPart) obj2;

                // Folds label parts into one string: the first part, met with an empty
                // accumulator, becomes the whole text, and each later part follows a comma and
                // space. With parts A then B: "" gives "A", then "A" gives "A, B".
                return (joined.length() == 0) ? ((Object) part).toString() :
                        new StringBuilder(joined).append(", ").append(part).toString();
            }
            case 1 -> {
                StringBuilder builder = (StringBuilder) obj;
                ListEntry entry = (ListEntry) obj2;
                // A separator is added only once the builder holds more than one character, so an
                // empty builder or one seeded with a single character takes its first entry with
                // no comma; a one-character builder plus entry x then entry y ends as that
                // character, x, ", " and y.
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                return builder.append(entry);
            }
            // Kinds 2, 21 and 25 draw nothing: they only call skipRest when shouldRun reports
            // false.
            case 2, 21,25 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                // Bit 0 of changed and whether its low two bits differ from 2 go to shouldRun;
                // changed = 2 gives (0, false) and changed = 3 gives (1, true). A false result
                // leads to skipRest instead of content, and every kind up to 25 uses this same
                // test.
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                }
            }
            // Same test as kinds 2, 21 and 25, with no drawing either way.
            case 3 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                }
            }
            case 4 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {

                    // Every text-label kind in this method passes its string followed by the same
                    // zero, false and null defaults and the same trailing flag words; only the
                    // string changes between them.
                    TextLabel.show(
                            "Stop reading your library?",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L, 0,false, 0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            262142);

                } else {
                    composer.skipRest();
                }
            }

            case 5 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // Only the text differs from kind 4.
                    TextLabel.show("Everything matched so far is kept. You can run the import again later.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 6 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                // Kinds 6 and 7 differ only in their label text.
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {

                    TextLabel.show(

                            "Less",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L, 0, false, 0,
                            0,

                            null,

                            composer, 6, 0, 262142);

                } else {
                    composer.skipRest();
                }
            }

            case 7 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    TextLabel.show("More", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 8 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // Kind 8 hands the whole body to AppActionsKt.render with a null first
                    // argument and a zero flag word.
                    AppActionsKt.render(null, composer, 0);
                } else {
                    composer.skipRest();
                }
            }

            case 9 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    String contentDescription = "Search arXiv";
                    // IconView.draw takes the icon and its content description followed by
                    // defaults; the flags 48 and 12 are the same in every icon kind here, so only
                    // the icon and description vary.
                    IconView.draw(SearchIcon.get(), contentDescription, null, 0L, composer, 48, 12);
                }
            }

            case 10 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {

                    // The first call that finds the static cache empty builds the vector path and
                    // stores the result; later calls skip straight to drawing the stored image.
                    VectorImage settingsIcon = SettingsIcon.cached;
                    if (settingsIcon == null) {
                        // Build the settings icon once and cache it
                        VectorImageBuilder builder = new VectorImageBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillDefaults.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorConstants.DEFAULT_FILL);
                        // Coordinates stay within 0 to 24: an outer outline is traced from (19.14,
                        // 12.94) and closed back at that point, then a second closed subpath is
                        // drawn inside it.
                        VectorPathBuilder path = new VectorPathBuilder();
                        path.moveTo(19.14f, 12.94f);
                        path.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        path.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        path.lineToRelative(2.03f, -1.58f);
                        path.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        path.lineToRelative(-1.92f, -3.32f);
                        path.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        path.lineToRelative(-2.39f, 0.96f);
                        path.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        path.lineTo(14.4f, 2.81f);
                        path.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        path.horizontalLineToRelative(-3.84f);
                        path.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        path.lineTo(9.25f, 5.35f);
                        path.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        path.lineTo(5.24f, 5.33f);
                        path.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        path.lineTo(2.74f, 8.87f);
                        path.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        path.lineToRelative(2.03f, 1.58f);
                        path.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        // A reflective segment mirrors the previous curve's second control point,
                        // so only one control point and the end point are given.
                        path.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        path.lineToRelative(-2.03f, 1.58f);
                        path.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        path.lineToRelative(1.92f, 3.32f);
                        path.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        path.lineToRelative(2.39f, -0.96f);
                        path.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        path.lineToRelative(0.36f, 2.54f);
                        path.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        path.horizontalLineToRelative(3.84f);
                        path.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        path.lineToRelative(0.36f, -2.54f);
                        path.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        path.lineToRelative(2.39f, 0.96f);
                        path.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        path.lineToRelative(1.92f, -3.32f);
                        path.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        // Returning to the start point before close makes the outline end exactly
                        // where it began.
                        path.lineTo(19.14f, 12.94f);
                        path.close();
                        // Second subpath: a circle of radius 3.6 about (12, 12), traced from (12,
                        // 15.6) through (8.4, 12), (12, 8.4) and (15.6, 12) and back.
                        path.moveTo(12.0f, 15.6f);
                        path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        path.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        path.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        path.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        path.close();
                        // The node list gathered by the path builder becomes one filled path of
                        // the image; build is called only after the path is added.
                        VectorImageBuilder.addPath(builder, path.nodes, fill);
                        settingsIcon = builder.build();
                        // Storing the image here is what lets the null check above skip the
                        // rebuild next time.
                        SettingsIcon.cached = settingsIcon;
                    }
                    IconView.draw(settingsIcon, "Settings", null, 0L, composer, 48, 12);
                }
            }

            case 11 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    String contentDescription = "More actions";
                    IconView.draw(MoreIcon.get(), contentDescription, null, 0L, composer, 48, 12);
                }
            }

            case 12 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // The back arrow uses the same build-once pattern, cached in
                    // ComposeHelpers.arrowBack.
                    VectorImage arrowIcon = ComposeHelpers.arrowBack;
                    if (arrowIcon == null) {
                        // Build the back-arrow icon once and cache it
                        VectorImageBuilder builder = new VectorImageBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillDefaults.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorConstants.DEFAULT_FILL);
                        VectorPathBuilder path = new VectorPathBuilder();
                        path.moveTo(20.0f, 11.0f);
                        HorizontalToNode horizontal = new HorizontalToNode(7.83f);

                        // Horizontal nodes are added straight to the list held in path.nodes, the
                        // same list that is later handed to addPath.
                        ArrayList nodes = path.nodes;
                        nodes.add(horizontal);
                        // Traced from (20, 11): horizontal to (7.83, 11), relative line to (13.42,
                        // 5.41), to (12, 4), to (4, 12), to (12, 20), to (13.41, 18.59), to (7.83,
                        // 13), horizontal to (20, 13), then up 2 back to (20, 11).
                        path.lineToRelative(5.59f, -5.59f);
                        path.lineTo(12.0f, 4.0f);
                        path.lineToRelative(-8.0f, 8.0f);
                        path.lineToRelative(8.0f, 8.0f);
                        path.lineToRelative(1.41f, -1.41f);
                        path.lineTo(7.83f, 13.0f);
                        nodes.add(new HorizontalToNode(20.0f));
                        path.verticalLineToRelative(-2.0f);
                        path.close();
                        VectorImageBuilder.addPath(builder, nodes, fill);
                        arrowIcon = builder.build();
                        ComposeHelpers.arrowBack = arrowIcon;
                    }

                    IconView.draw(arrowIcon, "Back to the paper", null,
                            0L, composer, 48, 12);
                } else {
                    composer.skipRest();
                }
            }

            case 13 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                // Same icon and description as kind 11.
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    String contentDescription = "More actions";
                    IconView.draw(MoreIcon.get(), contentDescription, null,
                            0L, composer, 48, 12);
                }
            }

            case 14 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    TextLabel.show("Share link", null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 15 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    TextLabel.show("Share this PDF", null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false,
                            0, 0,
                            null, composer, 6, 0, 262142);
                }
            }

            case 16 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    TextLabel.show("Open with another app", null, 0L, 0L, null, null, 0L, null, 0L,
                            0,
                            false, 0, 0, null, composer, 6, 0, 262142);
                }
            }

            case 17 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    TextLabel.show("Less like this", null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false,
                            0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 18 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    TextLabel.show("More like this", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262142);
                }
            }

            case 19 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    TextLabel.show("Search anything", null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0,
                            0,
                            null, composer, 6, 0, 262142);
                }
            }

            case 20 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    IconView.draw(ClearIcon.get(), "Clear the query", null, 0L,
                            composer, 48, 12);
                }
            }

            case 22 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    TextLabel.show("Search subjects", null, 0L, 0L, null, null, 0L, null, 0L,
                            0,
                            false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 23 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {
                    // Unlike kind 9, this search icon is drawn with a null content description.
                    String contentDescription = null;
                    IconView.draw(SearchIcon.get(), contentDescription, null, 0L,
                            composer, 48, 12);
                }
            }

            case 24 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    IconView.draw(ClearIcon.get(), "Clear", null, 0L, composer,
                            48, 12);
                } else {
                    composer.skipRest();
                }
            }

            // Kind 26 stores the modifier on the node; the UiNode argument must really be a
            // LayoutTreeNode or the cast fails.
            case 26 -> {

                UiNode uiNode = (UiNode) obj;
                ModifierChain modifier = (ModifierChain) obj2;
                ((LayoutTreeNode) uiNode).setModifier(modifier);
            }

            // Kind 27 applies a locals map to a layout node: it stores the map, re-reads density,
            // layout direction and view settings from it, then notifies the chain nodes that read
            // locals.
            case 27 -> {

                UiNode uiNode = (UiNode) obj;
                LocalsMap locals = (LocalsMap) obj2;
                LayoutTreeNode layoutNode = (LayoutTreeNode) uiNode;
                // The map is stored before any value is read from it.
                layoutNode.localsMap = locals;
                NodeList nodeList = layoutNode.nodeList;
                LocalKey key = Locals.DENSITY;
                PersistentLocalsMap persistentLocals = (PersistentLocalsMap) locals;
                // Density is set on every call whether or not it differs; only the direction step
                // below compares old and new values.
                layoutNode.setDensity((DensityInfo) LocalReader.read(persistentLocals, key));
                key = Locals.LAYOUT_DIRECTION;
                PersistentLocalsMap persistentLocals2 = (PersistentLocalsMap) locals;
                Direction direction = (Direction) LocalReader.read(persistentLocals2, key);
                // Direction is compared by reference, so the invalidation below runs only when the
                // looked-up object differs from the stored one.
                if (layoutNode.layoutDirection != direction) {
                    layoutNode.layoutDirection = direction;
                    // A new direction invalidates this node's measurements, then either the
                    // parent's layer or, for a node with no parent, the owning view; a parentless
                    // node with no owner skips that step.
                    layoutNode.invalidateMeasurements();
                    LayoutTreeNode parent = layoutNode.parentNode();
                    if (parent != null) {
                        parent.invalidateLayer();
                    } else {
                        NodeOwner owner = layoutNode.owner;
                        if (owner != null) {
                            ComposeView view = (ComposeView) owner;
                            view.invalidate();
                        }
                    }

                    // After the node's own layers are invalidated, each chain node from the head
                    // onward is told of the direction change in list order.
                    layoutNode.invalidateLayers();
                    ChainNode chainNode = nodeList.head;
                    while (chainNode != null) {
                        chainNode.onDirectionChanged();
                        chainNode = chainNode.next;
                    }
                }
                // View settings are updated even when the direction is unchanged.
                layoutNode.setViewSettings((ViewSettings) LocalReader.read(persistentLocals2, Locals.VIEW_CONFIGURATION));
                ChainNode current = nodeList.head;
                // The head's aggregate mask is checked first; when the 32768 bit is clear there,
                // no chain node is visited at all.
                if ((current.aggregateKinds & 32768) != 0) {
                    // Notify every node that reads locals, descending into delegates
                    while (current != null) {
                        // Only nodes whose own mask carries the bit are inspected; others are
                        // passed over while the walk goes on.
                        if ((current.kinds & 32768) != 0) {
                            ChainNode node = current;
                            // The stack is created lazily, only when a delegating node has two or
                            // more matching delegates.
                            NodeStack stack = null;

                            while (node != null) {
                                // A consumer is not notified itself: its nodeRef target is. An
                                // attached target is notified at once; a detached one is only
                                // flagged with localsUpdatePending.
                                if (node instanceof LocalsConsumer) {
                                    ChainNode target = ((ChainNode) (LocalsConsumer) node).nodeRef;
                                    if (target.attached) {
                                        NodeInvalidator.localsChanged(target);
                                    } else {
                                        target.localsUpdatePending = true;
                                    }
                                } else {
                                    boolean matches = (node.kinds & 32768) != 0;
                                    // A delegating node carrying the bit is searched for delegates
                                    // that carry it too; a node that is neither a consumer nor
                                    // such a delegator contributes nothing and the next stacked
                                    // node is taken.
                                    if (matches && node instanceof DelegatingChainNode) {
                                        ChainNode delegate = ((DelegatingChainNode) node).firstDelegate;
                                        int count = 0;
                                        for (; delegate != null;
                                             delegate = delegate.next) {
                                            if ((delegate.kinds & 32768) == 0) {
                                                continue;
                                            }
                                            ++count;
                                            // One matching delegate is taken up directly without
                                            // the stack; with more, the first is moved onto the
                                            // stack and each later match is pushed too. For
                                            // matches d1, d2, d3: d1 becomes node, d2 pushes d1
                                            // and d2, d3 is pushed, and node ends null.
                                            if (count == 1) {
                                                node = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack =
                                                            new NodeStack(new ChainNode[16]);
                                                }
                                                if (node != null) {
                                                    stack.add(node);
                                                    node = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                        // A count of 1 restarts the inner loop on that single
                                        // delegate; 0 or several fall through to take the next
                                        // stacked node.
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                }
                                // Takes the next pending node; the inner loop ends once this
                                // yields null.
                                node =
                                        TextStyles.pop(stack);
                            }
                        }
                        // The walk stops as soon as the current node's aggregate mask lacks the
                        // bit, which can be before the end of the list.
                        if ((current.aggregateKinds & 32768) == 0) {
                            break;
                        }
                        current = current.next;
                    }
                }
            }

            case 28 -> {

                UiNode uiNode = (UiNode) obj;
                MeasureRule measureRule = (MeasureRule) obj2;
                LayoutTreeNode layoutNode = (LayoutTreeNode) uiNode;
                // Kind 28 hands the measure rule to the layout node.
                layoutNode.setMeasureRule(measureRule);

            }

            default -> {
            }
        }

        // Reached by every kind except 0 and 1, which return earlier.
        return unit;
    }

    // A second lambda class of this name, taking three arguments.
public static final class Triple implements TripleFunction {
    /**
     * Chooses the branch in invoke: kinds 0 to 6 have their own case, and any other value reaches
     * the default case, which returns a modifier rather than the unit value.
     */
    public final byte kind;
    /**
     * The four captured values are stored untyped and cast per kind; kind 3, for example, keeps a
     * paper, a view model, a context and a holder in them, and other kinds use them for other
     * types.
     */
    public final Object composable;
    public final Object parent;
    public final Object onDismiss;
    public final Object shape;

    /**
     * Captured values come first, in the order the cases cast them, then the kind; each kind must
     * be paired with values of the types its case expects.
     */
    public Triple(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.composable = obj;
        this.parent = obj2;
        this.onDismiss = obj3;
        this.shape = obj4;
    }

    /**
     * Builds a kind-1 instance; in invoke the third value is used as the background function and
     * the fourth as the content action.
     */
    public Triple(ContentFunction label, LabelScope labelScope, TripleFunction content, ActionFunction onClick) {
        this.kind = (byte) 1;
        this.composable = label;
        this.parent = labelScope;
        this.onDismiss = content;
        this.shape = onClick;
    }

    /**
     * obj is the scope or modifier for the content, obj2 the composer and obj3 the change flags.
     * match starts null and serves as a search result in cases 0 and 3; one and fallback feed the
     * flag tests of the default and kind-6 cases.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        NodeFactory nodeFactory = LayoutNodes.FACTORY;
        // Starts as the empty modifier: cases 2 to 4 chain padding onto it, and the default case
        // returns it, replacing it with a drawn modifier only when its conditions hold.
        Modifier modifier = NoOpModifier.INSTANCE;
        Object match = null;
        // The marker nextSlot returns for a slot that has never been written; each remember step
        // below compares against it.
        EmptyMarker empty = EmptyMarkers.EMPTY;
        UnitResult unit = UnitResult.INSTANCE;
        Object shape = this.shape;
        Object onDismiss = this.onDismiss;
        Object parent = this.parent;
        Object composable = this.composable;
        int one = 1;
        boolean fallback = false;

        switch (kind) {
            case 0: {
                TargetScope target = (TargetScope) composable;
                Modifier baseModifier = (Modifier) parent;
                CallbackHolder callbackHolder = (CallbackHolder) onDismiss;
                MutableHolder mutableHolder = (MutableHolder) shape;
                SettingsPane settingsPane = (SettingsPane) obj;
                // The flags are not used by this kind; the cast and getClass call on them only
                // fail for a null or non-Integer argument.
                Composer composer = (Composer) obj2;
                ((Integer) obj3).getClass();

                // Remember pattern used throughout: nextSlot gives the value stored at this
                // position last time, or the empty marker on the first run; a new object is built
                // only then, or when tracked inputs changed, and written back with updateValue.
                // Each remember uses one slot, so adding, removing or reordering these steps
                // shifts every later slot.
                Object rememberedValue = composer.nextSlot();
                if (rememberedValue == empty) {
                    // No change check guards this slot, so the cache is built once and kept even
                    // if settingsPane later differs.
                    SlotFactory slotFactory = new SlotFactory(mutableHolder, (byte) 6);
                    rememberedValue = new MemoizedComposableCache(settingsPane, slotFactory);
                    composer.updateValue(rememberedValue);
                }
                MemoizedComposableCache memoizedComposableCache = (MemoizedComposableCache) rememberedValue;

                Object rememberedBinding = composer.nextSlot();
                if (rememberedBinding == empty) {
                    // The holder points at the cache from the previous step and gets its own fresh
                    // MutableStore.
                    CacheHolder cacheHolder = new CacheHolder();
                    cacheHolder.cache = memoizedComposableCache;
                    MutableStore defaultStore = StoreDefaults.DEFAULT;
                    cacheHolder.store = new MutableStore();
                    rememberedBinding = new CacheBinding(cacheHolder);
                    composer.updateValue(rememberedBinding);
                }
                CacheBinding cacheBinding = (CacheBinding) rememberedBinding;

                // Groups opened here close in reverse order: the holder choice's inner group
                // first, then the group ended right after it, then the outer group after the
                // preload effect; the else branch opens and closes a group of its own so both
                // branches leave the structure balanced.
                if (target != null) {
                    composer.startReplaceableGroup(1743490539);
                    composer.startReplaceableGroup(887527095);
                    String fingerprint = Build.FINGERPRINT;
                    NodeHolder nodeHolder;
                    // When the build fingerprint is exactly the string tested here, no View is
                    // consulted and a plain holder is remembered; otherwise the holder is tied to
                    // the current View.
                    if (fingerprint != null && fingerprint.equals("robolectric")) {
                        composer.startReplaceableGroup(1345548711);
                        Object rememberedHolder = composer.nextSlot();
                        if (rememberedHolder == empty) {
                            rememberedHolder = new DefaultNodeHolder();
                            composer.updateValue(rememberedHolder);
                        }
                        nodeHolder = (DefaultNodeHolder) rememberedHolder;
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(1345729441);
                        View view = (View) composer.currentOf(AndroidLocals.VIEW);
                        // A different View from last time forces a fresh lookup even when the slot
                        // is already filled.
                        boolean viewChanged = composer.changed(view);
                        Object rememberedHolder = composer.nextSlot();
                        if (viewChanged || rememberedHolder == empty) {
                            // Reuse the holder already attached to the view, if any
                            Object tag = view.getTag(2131099698);
                            if (tag instanceof NodeHolder) {
                                match = (NodeHolder) tag;
                            }
                            if (match == null) {
                                rememberedHolder = new ViewNodeHolder(view);
                                view.setTag(2131099698, rememberedHolder);
                            } else {
                                rememberedHolder = match;
                            }
                            composer.updateValue(rememberedHolder);
                        }
                        nodeHolder = (NodeHolder) rememberedHolder;
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);

                    // The same four objects key both the resource binding and the preload effect.
                    Object[] arr = {target, memoizedComposableCache, cacheBinding, nodeHolder};
                    // Plain | runs every changed call even after one has returned true.
                    boolean changedInstance = composer.changed(target)
                            | composer.changedInstance(memoizedComposableCache)
                            | composer.changedInstance(cacheBinding)
                            | composer.changedInstance(nodeHolder);
                    Object rememberedValue3 = composer.nextSlot();
                    if (changedInstance || rememberedValue3 == empty) {
                        ResourceBinding resourceBinding = new ResourceBinding(target, memoizedComposableCache, cacheBinding, nodeHolder, (byte) 2);
                        composer.updateValue(resourceBinding);
                        rememberedValue3 = resourceBinding;
                    }
                    Mapper compositionLocalMap = (Mapper) rememberedValue3;

                    // The key check first records the key count, 4, then ORs in a change check for
                    // each key; a new PreloadEffect is stored only when any of them changed or the
                    // slot is empty.
                    Object[] copyOf = Arrays.copyOf(arr, 4);
                    boolean keysChanged = composer.changedInt(copyOf.length);
                    for (Object key : copyOf) {
                        keysChanged |= composer.changed(key);
                    }
                    Object rememberedValue4 = composer.nextSlot();
                    if (keysChanged || rememberedValue4 == empty) {
                        composer.updateValue(new PreloadEffect(compositionLocalMap));
                    }
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(1744076749);
                    composer.endGroup(false);
                }

                int layoutFlags = LayoutFlags.DEFAULT;
                // Without a target the base modifier is used as is; with one, a SourceModifier for
                // the target is chained after it.
                Modifier contentModifier = baseModifier;
                if (target != null) {
                    Modifier sourceModifier = baseModifier.then(new SourceModifier(target));
                    if (sourceModifier != null) {
                        contentModifier = sourceModifier;
                    }
                }

                // ComposeStep is rebuilt when the cache or callback holder changes, so the
                // scaffold content is built from the current pair.
                boolean changedInstance2 = composer.changed(memoizedComposableCache) | composer.changed(callbackHolder);
                Object rememberedValue5 = composer.nextSlot();
                if (changedInstance2 || rememberedValue5 == empty) {
                    rememberedValue5 = new ComposeStep(memoizedComposableCache, callbackHolder, (byte) 13);
                    composer.updateValue(rememberedValue5);
                }
                // Renders the scaffold with the binding, the chosen modifier and the remembered
                // content step.
                Scaffolds.render(cacheBinding, contentModifier, (ContentFunction) rememberedValue5, composer, 8);
                return unit;
            }
            case 1: {
                ContentFunction label = (ContentFunction) composable;
                LabelScope labelScope = (LabelScope) parent;
                TripleFunction background = (TripleFunction) onDismiss;
                ActionFunction content = (ActionFunction) shape;
                LabelRowScope props = (LabelRowScope) obj;
                Composer $composer = (Composer) obj2;
                int $changed = (Integer) obj3;
                // Bits under mask 6 are filled only when the caller left them zero: 4 if props
                // changed, 2 if not.
                if (($changed & 6) == 0) {
                    $changed |= $composer.changed(props) ? 4 : 2;
                }
                // shouldExecute gets bit 0 and whether the bits under mask 19 differ from 18;
                // $changed = 18 gives (0, false) and $changed = 20 gives (0, true).
                if ($composer.shouldExecute($changed & 1, ($changed & 19) != 18)) {
                    // The label function is called first so its text can be checked before
                    // anything is rendered.
                    String text = (String) label.invoke($composer, 0);
                    // Blank text, including whitespace only, stops here through
                    // ArgumentChecks.fail with the message shown.
                    if (StringIndexKt.isBlank(text)) {
                        ArgumentChecks.fail("Label must not be blank");
                    }

                    labelScope.getClass();
                    // ($changed << 9) & 7168 moves bits 1 to 3 of the flags up to bits 10 to 12
                    // for the callee: with $changed = 4, 4 << 9 = 2048, which survives the mask.
                    LabeledItems.DEFAULT.render(text, Boolean.TRUE, props, background, content, $composer, ($changed << 9) & 7168);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // Onboarding root: pads by the given insets, opens a box node aligned top-start, sets
            // its properties and renders the onboarding screen inside it.
            case 2: {
                SettingsPane onRestart = (SettingsPane) composable;
                PapersViewModel onFinish = (PapersViewModel) parent;
                WidgetState onFlag = (WidgetState) onDismiss;
                MutableHolder feedWidgetState = (MutableHolder) shape;
                Insets rootBox = (Insets) obj;
                Composer composer3 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                // The insets must be non-null; getClass throws otherwise.
                rootBox.getClass();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer3.changed(rootBox) ? 4 : 2;
                }
                if (!composer3.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18)) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                Modifier paddedModifier = Closeables.paddingInsets(modifier, rootBox);
                BoxPolicy boxPolicy = BoxLayouts.measurePolicy(LayoutKeys.TOP_START, false);
                // Long.hashCode folds the long key hash to an int as the upper 32 bits XOR the
                // lower 32 bits before it is stored on the node.
                int keyHash = Long.hashCode(composer3.compoundKeyHash);
                LocalMap parentCompositionContext = composer3.compositionContext();
                Modifier modifier3 = ComposeHelpers.rememberWrapModifier(composer3, paddedModifier);
                NodeApplier.INSTANCE.getClass();
                // startNode pairs with the endGroup(true) at the end of this case; while
                // inserting, a new node comes from the factory, otherwise the existing node is
                // reused.
                composer3.startNode();
                if (composer3.inserting) {
                    composer3.createNode(nodeFactory);
                } else {
                    composer3.useNode();
                }
                // Properties are set in the same order on every pass: measure policy, locals, key
                // hash, then modifier.
                UiUtils.emitIfChanged(LayoutKeys.SET_MEASURE_POLICY, composer3, boxPolicy);
                UiUtils.emitIfChanged(LayoutKeys.SET_LOCALS, composer3, parentCompositionContext);
                Integer boxedKeyHash = keyHash;
                UiUtils.emitIfChanged(LayoutKeys.SET_KEY_HASH, composer3, boxedKeyHash);
                UiUtils.emitInitialEvent(composer3);
                UiUtils.emitIfChanged(LayoutKeys.SET_MODIFIER, composer3, modifier3);
                // The screen's content is wrapped by Screens.composableLambda under a fixed key,
                // with a StepContent holding the view model, widget state and holder.
                onRestart.screen("onboarding", Screens.composableLambda(330404266, new StepContent(onFinish, onFlag, feedWidgetState, (byte) 8), composer3), composer3, 54);
                composer3.endGroup(true);
                return unit;
            }
            // Paper detail: the same box setup as kind 2, then the paper's flags, reaction, score
            // and count are read from the feed state and passed with remembered callbacks to
            // Screens.paperDetail.
            case 3: {
                Paper paperId = (Paper) composable;
                PapersViewModel onRequestDeliveryPermission = (PapersViewModel) parent;
                Context context = (Context) onDismiss;
                ValueSource papersState = (MutableHolder) shape;
                Insets rootBox2 = (Insets) obj;
                Composer composer4 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                rootBox2.getClass();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer4.changed(rootBox2) ? 4 : 2;
                }
                if (!composer4.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                Modifier paddedModifier = Closeables.paddingInsets(modifier, rootBox2);
                BoxPolicy boxPolicy = BoxLayouts.measurePolicy(LayoutKeys.TOP_START, false);
                int keyHash = Long.hashCode(composer4.compoundKeyHash);
                LocalMap parentCompositionContext2 = composer4.compositionContext();
                Modifier modifier5 = ComposeHelpers.rememberWrapModifier(composer4, paddedModifier);
                NodeApplier.INSTANCE.getClass();
                composer4.startNode();
                if (composer4.inserting) {
                    composer4.createNode(nodeFactory);
                } else {
                    composer4.useNode();
                }
                UiUtils.emitIfChanged(LayoutKeys.SET_MEASURE_POLICY, composer4, boxPolicy);
                UiUtils.emitIfChanged(LayoutKeys.SET_LOCALS, composer4, parentCompositionContext2);
                Integer boxedKeyHash = keyHash;
                UiUtils.emitIfChanged(LayoutKeys.SET_KEY_HASH, composer4, boxedKeyHash);
                UiUtils.emitInitialEvent(composer4);
                UiUtils.emitIfChanged(LayoutKeys.SET_MODIFIER, composer4, modifier5);

                Map statuses = ((FeedState) papersState.getValue()).statuses;
                String id = paperId.id;
                PaperFlags paperFlags = (PaperFlags) statuses.get(id);
                // Missing entries fall back to defaults: flags to PaperFlags.DEFAULT, reaction to
                // null, score to 0.0 and count to 0.
                if (paperFlags == null) {
                    paperFlags = PaperFlags.DEFAULT;
                }
                PaperRating s6 = (PaperRating) ((FeedState) papersState.getValue()).reactions.get(id);
                Boolean bool;
                if (s6 != null) {
                    Set tags = s6.tags;
                    // Liked is tested before disliked, so a rating tagged with both yields TRUE;
                    // one with neither yields null.
                    bool = tags.contains(Reaction.LIKED) ? Boolean.TRUE : tags.contains(Reaction.DISLIKED) ? Boolean.FALSE : null;
                } else {
                    bool = null;
                }

                // Look the paper up among the ranked items first, then among the listed ones
                Iterator it = ((FeedState) papersState.getValue()).rankedPapers.iterator();
                Object next;
                // The loop leaves next null when the list runs out; otherwise next holds the first
                // ranked item whose paper id equals id.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!Closeables.areEqual(((RankedItem) next).paper.id, id));
                RankedItem rankedItem = (RankedItem) next;
                float f;
                // The listed papers are searched only when no ranked item matches; a paper in
                // neither list gets score 0.0.
                if (rankedItem == null) {
                    Iterator it22 = ((FeedState) papersState.getValue()).listedPapers.iterator();
                    while (it22.hasNext()) {
                        Object next2 = it22.next();
                        if (Closeables.areEqual(((ListedItem) next2).paper.id, id)) {
                            match = next2;
                            break;
                        }
                    }
                    ListedItem listedItem = (ListedItem) match;
                    f = listedItem != null ? listedItem.score : 0.0f;
                } else {
                    f = rankedItem.score;
                }

                boolean z2 = ((FeedState) papersState.getValue()).enabled;

                Integer count = (Integer) ((FeedState) papersState.getValue()).counts.get(id);
                int intValue4 = count != null ? count.intValue() : 0;

                // Each callback is remembered with exactly the inputs it captures as keys, so a
                // new paper or view model rebuilds only the callbacks that use it.
                boolean changedInstance3 = composer4.changedInstance(onRequestDeliveryPermission) | composer4.changedInstance(paperId);
                Object rememberedValue6 = composer4.nextSlot();
                if (changedInstance3 || rememberedValue6 == empty) {
                    rememberedValue6 = new PaperMapper(onRequestDeliveryPermission, paperId, (byte) 2);
                    composer4.updateValue(rememberedValue6);
                }
                Mapper compositionLocalMap2 = (Mapper) rememberedValue6;

                boolean changedInstance4 = composer4.changedInstance(onRequestDeliveryPermission) | composer4.changedInstance(paperId);
                Object rememberedValue7 = composer4.nextSlot();
                if (changedInstance4 || rememberedValue7 == empty) {
                    rememberedValue7 = new PaperCallback(onRequestDeliveryPermission, paperId, (byte) 3);
                    composer4.updateValue(rememberedValue7);
                }
                ActionFunction actionFunction = (ActionFunction) rememberedValue7;

                boolean changedInstance5 = composer4.changedInstance(context);
                Object rememberedValue8 = composer4.nextSlot();
                if (changedInstance5 || rememberedValue8 == empty) {
                    rememberedValue8 = new ContextCallback(context, (byte) 0);
                    composer4.updateValue(rememberedValue8);
                }
                Mapper compositionLocalMap3 = (Mapper) rememberedValue8;

                boolean changedInstance6 = composer4.changedInstance(onRequestDeliveryPermission) | composer4.changedInstance(paperId);
                Object rememberedValue9 = composer4.nextSlot();
                if (changedInstance6 || rememberedValue9 == empty) {
                    rememberedValue9 = new PaperCallback(onRequestDeliveryPermission, paperId, (byte) 4);
                    composer4.updateValue(rememberedValue9);
                }
                ActionFunction actionFunction2 = (ActionFunction) rememberedValue9;

                boolean changedInstance7 = composer4.changedInstance(context) | composer4.changedInstance(paperId) | composer4.changedInstance(onRequestDeliveryPermission);
                Object rememberedValue10 = composer4.nextSlot();
                if (changedInstance7 || rememberedValue10 == empty) {
                    rememberedValue10 = new ContextPaperCallback(context, paperId, onRequestDeliveryPermission, (byte) 1);
                    composer4.updateValue(rememberedValue10);
                }
                ActionFunction actionFunction3 = (ActionFunction) rememberedValue10;

                boolean changedInstance8 = composer4.changedInstance(onRequestDeliveryPermission);
                Object rememberedValue11 = composer4.nextSlot();
                if (changedInstance8 || rememberedValue11 == empty) {
                    // The close action refers to the view model's closeDetail method and is
                    // rebuilt only when the view model instance changes.
                    rememberedValue11 = new ActionDispatcher(0, onRequestDeliveryPermission, PapersViewModel.class, "closeDetail", "closeDetail()V", 0, (byte) 27);
                    composer4.updateValue(rememberedValue11);
                }
                // The twelve values go to paperDetail by position; several callbacks share a type,
                // so swapping two of them would still compile but wire the wrong actions.
                Screens.paperDetail(paperId, paperFlags, bool, f, z2, intValue4, compositionLocalMap2, actionFunction, compositionLocalMap3, actionFunction2, actionFunction3, (ActionFunction) ((FunctionReferenceBase) rememberedValue11), composer4, 0);
                // Closes the box node opened by startNode above.
                composer4.endGroup(true);
                return unit;
            }
            // Resurfaced pick: a padded column with a line naming the month it was passed on, the
            // clickable title, the venue line and a row of two action buttons.
            case 4: {
                ResurfacePick pick = (ResurfacePick) composable;
                ActionFunction onOpen = (ActionFunction) parent;
                ActionFunction onRedecide = (ActionFunction) onDismiss;
                ActionFunction onStillReject = (ActionFunction) shape;
                StackScope column = (StackScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                column.getClass();
                // This kind checks the bits under mask 17 against 16; the column scope is only
                // checked for null.
                if (!composer5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    composer5.skipToGroupEnd();
                    return unit;
                }
                Modifier paddedModifier = Closeables.paddingAll(modifier, 14.0f);
                ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, LayoutKeys.START, composer5, 0);
                int keyHash = Long.hashCode(composer5.compoundKeyHash);
                LocalMap parentCompositionContext3 = composer5.compositionContext();
                Modifier modifier7 = ComposeHelpers.rememberWrapModifier(composer5, paddedModifier);
                NodeApplier.INSTANCE.getClass();
                composer5.startNode();
                if (composer5.inserting) {
                    composer5.createNode(nodeFactory);
                } else {
                    composer5.useNode();
                }
                NodeSetter setMeasurePolicy = LayoutKeys.SET_MEASURE_POLICY;
                UiUtils.emitIfChanged(setMeasurePolicy, composer5, columnPolicy);
                NodeSetter setLocals = LayoutKeys.SET_LOCALS;
                UiUtils.emitIfChanged(setLocals, composer5, parentCompositionContext3);
                Integer boxedKeyHash = keyHash;
                NodeSetter setKeyHash = LayoutKeys.SET_KEY_HASH;
                UiUtils.emitIfChanged(setKeyHash, composer5, boxedKeyHash);
                UiUtils.emitInitialEvent(composer5);
                NodeSetter setModifier = LayoutKeys.SET_MODIFIER;
                UiUtils.emitIfChanged(setModifier, composer5, modifier7);

                // The month is the middle part of the pick's dash-separated date
                Integer intOrNull = NumberParsing.toIntOrNull(StringIndexKt.substringBefore(StringIndexKt.substringAfter(pick.date, '-'), '-'));
                String str3 = "an earlier digest";
                // For a date x-3-y the text after the first dash is 3-y and the text before its
                // next dash is 3, so month 3 picks index 2, March. A month outside 1 to 12, or
                // text that is not a number, keeps the fallback phrase.
                if (intOrNull != null) {
                    int month = intOrNull;
                    List months = Lists.listOf(new String[]{"January", "February", "March", "April", "May", "June",
                            "July", "August", "September", "October", "November", "December"});
                    int index = month - 1;
                    str3 = (String) (index >= 0 && index < months.size() ? months.get(index) : "an earlier digest");
                }
                String text2 = "You passed on this in " + str3;
                LocalKey typographyKey = TypographyLocals.TYPOGRAPHY;
                // Typography and palette come from composition locals, so the text follows the
                // current theme values.
                TextStyling labelStyle = ((PaperTypography) composer5.currentOf(typographyKey)).labelStyle;
                Texts.render(text2, null, ((Palette) composer5.currentOf(ColorLocals.PALETTE)).mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer5, 0, 0,
                        131066);
                // Spacers of 6 and 4 separate the month line, the title and the venue line.
                Spacers.spacer(composer5, SizeModifiers.height(modifier, 6.0f));
                String title = TextFormatter.format(pick.paper.title);
                FontFamilyValue fontFamily = (FontFamilyValue) composer5.currentOf(FontLocals.FONT_FAMILY);
                TextStyling titleStyle = ((PaperTypography) composer5.currentOf(typographyKey)).titleStyle;
                FontWeights emphasized = FontWeights.EMPHASIZED;
                // The click action wrapping onOpen is rebuilt only when onOpen changes.
                boolean openChanged = composer5.changed(onOpen);
                Object rememberedOpen = composer5.nextSlot();
                if (openChanged || rememberedOpen == empty) {
                    rememberedOpen = new ClickAction(onOpen, (byte) 4);
                    composer5.updateValue(rememberedOpen);
                }
                Texts.render(title, Closeables.clickable(modifier, false, null, (ActionFunction) rememberedOpen, 15), 0L, 0L, emphasized, fontFamily, 0L, null, 0L, 2, false, 3, 0, titleStyle,
                        composer5, 1572864, 24960, 110396);
                Spacers.spacer(composer5, SizeModifiers.height(modifier, 4.0f));
                Texts.render(ComposeSupport.concat("It was accepted to ", pick.venue, "."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, ((PaperTypography) composer5.currentOf(typographyKey)).bodyStyle, composer5, 0, 0, 131070);

                IllegalStateHandler qc1 = new IllegalStateHandler((byte) 0);
                // The button row is a second node nested inside the column, with its own measure
                // policy, locals, key hash and wrapped plain modifier.
                RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(2.0f, true, qc1), LayoutKeys.CENTER_VERTICAL, composer5, 6);
                int rowKeyHash = Long.hashCode(composer5.compoundKeyHash);
                LocalMap parentCompositionContext4 = composer5.compositionContext();
                Modifier modifier9 = ComposeHelpers.rememberWrapModifier(composer5, modifier);
                composer5.startNode();
                if (composer5.inserting) {
                    composer5.createNode(nodeFactory);
                } else {
                    composer5.useNode();
                }
                UiUtils.emitIfChanged(setMeasurePolicy, composer5, rowPolicy);
                UiUtils.emitIfChanged(setLocals, composer5, parentCompositionContext4);
                ComposeSupport.setKeyHash(rowKeyHash, composer5, setKeyHash, composer5);
                UiUtils.emitIfChanged(setModifier, composer5, modifier9);
                boolean redecideChanged = composer5.changed(onRedecide);
                Object rememberedRedecide = composer5.nextSlot();
                if (redecideChanged || rememberedRedecide == empty) {
                    rememberedRedecide = new ClickAction(onRedecide, (byte) 5);
                    composer5.updateValue(rememberedRedecide);
                }
                // Each button's action is remembered against its own callback, so changing one
                // does not rebuild the other.
                PickViews.actionButton("Interested after all", (ActionFunction) rememberedRedecide, composer5, 6);
                boolean rejectChanged = composer5.changed(onStillReject);
                Object rememberedReject = composer5.nextSlot();
                if (rejectChanged || rememberedReject == empty) {
                    rememberedReject = new ClickAction(onStillReject, (byte) 6);
                    composer5.updateValue(rememberedReject);
                }
                PickViews.actionButton("Still not for me", (ActionFunction) rememberedReject, composer5, 6);
                // The first endGroup(true) closes the row node and the second the column node,
                // each pairing with one startNode above, innermost first.
                composer5.endGroup(true);
                composer5.endGroup(true);
                return unit;
            }
            // Pick in a list item: three remembered actions wrap the options mapper with the pick,
            // the content function with the pick and appearance mapper, and the appearance mapper
            // alone, then pickCard draws the card.
            case 5: {
                ResurfacePick pick2 = (ResurfacePick) composable;
                Mapper paperOptions2 = (Mapper) parent;
                ContentFunction zen = (ContentFunction) onDismiss;
                Mapper paperAppearance = (Mapper) shape;
                ListItemScope column2 = (ListItemScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                column2.getClass();
                if (!composer7.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    composer7.skipToGroupEnd();
                    return unit;
                }
                boolean changedInstance9 = composer7.changed(paperOptions2) | composer7.changedInstance(pick2);
                Object rememberedValue12 = composer7.nextSlot();
                if (changedInstance9 || rememberedValue12 == empty) {
                    rememberedValue12 = new PickAction(paperOptions2, pick2, (byte) 0);
                    composer7.updateValue(rememberedValue12);
                }
                ActionFunction actionFunction4 = (ActionFunction) rememberedValue12;

                boolean changedInstance10 = composer7.changed(zen) | composer7.changedInstance(pick2) | composer7.changed(paperAppearance);
                Object rememberedValue13 = composer7.nextSlot();
                if (changedInstance10 || rememberedValue13 == empty) {
                    rememberedValue13 = new PickContentAction(zen, pick2, paperAppearance, (byte) 14);
                    composer7.updateValue(rememberedValue13);
                }
                ActionFunction actionFunction5 = (ActionFunction) rememberedValue13;

                boolean changedInstance11 = composer7.changed(paperAppearance);
                Object rememberedValue14 = composer7.nextSlot();
                if (changedInstance11 || rememberedValue14 == empty) {
                    rememberedValue14 = new MapperAction(paperAppearance, (byte) 5);
                    composer7.updateValue(rememberedValue14);
                }
                ActionFunction actionFunction6 = (ActionFunction) rememberedValue14;

                PickViews.pickCard(pick2, actionFunction4, actionFunction5, actionFunction6, composer7, 0);
                return unit;
            }
            // Feed list: after the skip check the feed state and its three actions go straight to
            // feedList, with no remembered state of its own.
            case 6: {
                FeedState feedState = (FeedState) composable;
                ActionFunction onSwipeComplete = (ActionFunction) parent;
                ActionFunction onPeek = (ActionFunction) onDismiss;
                ActionFunction onClear = (ActionFunction) shape;
                ListItemScope column3 = (ListItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue7 = (Integer) obj3;
                column3.getClass();
                // The ternary yields fallback, which is false, when the masked bits equal 16, so
                // this is the same skip test as kinds 4 and 5.
                if (!composer8.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16 ? true : fallback)) {
                    composer8.skipToGroupEnd();
                    return unit;
                }
                PickViews.feedList(feedState, onSwipeComplete, onPeek, onClear, composer8, 8);
                return unit;
            }
            // Any other kind builds a modifier: it keeps a ToggleState for the enabled local and,
            // when every condition below holds, launches an effect on the timeline and layers a
            // draw callback on modifier12.
            default: {
                MediaSpec mediaSpec = (MediaSpec) composable;
                FieldState fieldState = (FieldState) parent;
                Timing timing = (Timing) onDismiss;
                long duration = timing.duration;
                Scale scale = (Scale) shape;
                Modifier modifier12 = (Modifier) obj;
                // The flags are not used here; the cast and getClass call on them only fail for a
                // null or non-Integer argument.
                Composer composer9 = (Composer) obj2;
                ((Integer) obj3).getClass();
                composer9.startReplaceableGroup(-84507373);
                boolean cond = (Boolean) composer9.currentOf(UiLocals.ENABLED);
                boolean condChanged = composer9.changedBoolean(cond);
                // The toggle state is recreated whenever the enabled value changes, so it starts
                // from the current value.
                Object rememberedValue15 = composer9.nextSlot();
                if (condChanged || rememberedValue15 == empty) {
                    rememberedValue15 = new ToggleState(cond);
                    composer9.updateValue(rememberedValue15);
                }
                ToggleState badgeState = (ToggleState) rememberedValue15;
                // notSixteen is 0 exactly when mediaSpec.value is 16 and 1 otherwise; 0 blocks the
                // drawing branch.
                int notSixteen = mediaSpec.value == 16L ? 0 : one;

                // All four checks must pass: window focused, field active, duration limited per
                // DurationBox.isLimited, and a media value other than 16; && stops at the first
                // failure.
                if (((WindowInfoImpl) (WindowInfo) composer9.currentOf(UiLocals.WINDOW_INFO)).isWindowFocused() && fieldState.isActive() && DurationBox.isLimited(duration) && notSixteen != 0) {
                    composer9.startReplaceableGroup(-707487962);
                    Timeline timeline = timing.timeline;
                    DurationBox durationBox = new DurationBox(duration);

                    boolean badgeChanged = composer9.changedInstance(badgeState);
                    Object rememberedValue16 = composer9.nextSlot();
                    if (badgeChanged || rememberedValue16 == empty) {
                        rememberedValue16 = new ToggleEffect(badgeState, null, (byte) 10);
                        composer9.updateValue(rememberedValue16);
                    }
                    // Effects.launch receives the timeline, the boxed duration and the remembered
                    // ToggleEffect that holds the badge state.
                    Effects.launch(timeline, durationBox, (ContentFunction) rememberedValue16, composer9);

                    // The draw callback captures five values and is rebuilt when any of them
                    // changes.
                    boolean changed = composer9.changedInstance(badgeState) | composer9.changedInstance(scale) | composer9.changed(timing) | composer9.changedInstance(fieldState) | composer9.changed(mediaSpec);
                    Object rememberedValue17 = composer9.nextSlot();
                    if (changed || rememberedValue17 == empty) {
                        rememberedValue17 = new DrawCallback(badgeState, scale, timing, fieldState, mediaSpec, (byte) 5);
                        composer9.updateValue(rememberedValue17);
                    }
                    // The drawing is layered on the caller's modifier12, not on the empty modifier
                    // the other cases start from.
                    modifier = DrawModifiers.draw(modifier12, (Mapper) rememberedValue17);
                    composer9.endGroup(false);
                } else {
                    composer9.startReplaceableGroup(-705473241);
                    composer9.endGroup(false);
                }

                // Closes the group opened at the start of this case; both inner branch groups are
                // already closed.
                composer9.endGroup(false);
                // Unlike the other kinds, this returns a modifier instead of the unit value.
                return modifier;
            }
        }
    }
}
}

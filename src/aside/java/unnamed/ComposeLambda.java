package unnamed;

import java.util.ArrayList;

/**
 * One PairFunction serves many call sites, and kind picks the behavior. Each kind casts both
 * arguments to fixed types, so a mismatch fails with ClassCastException. Kinds 0 and 1 return the
 * joined value. Every other kind returns UnitResult.VALUE, and an unlisted kind does nothing.
 */
public final class ComposeLambda implements PairFunction {
    public final byte kind;

    public ComposeLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        byte kind = this.kind;

        UnitResult unit = UnitResult.VALUE;

        switch (kind) {
            case 0 -> {
                String joined = (String) obj;
                LabelPart part = (LabelPart) obj2;

                // This folds parts into one comma-separated string. An empty accumulator yields
                // just the part's text: "" and A give "A", then "A" and B give "A, B".
                return (joined.length() == 0) ? ((Object) part).toString() :
                        new StringBuilder(joined).append(", ").append(part).toString();
            }
            case 1 -> {
                StringBuilder builder = (StringBuilder) obj;
                ListEntry entry = (ListEntry) obj2;
                // The separator is added only once the builder holds more than one character, so a
                // one-character start takes the first entry bare. For example, "[" then e gives
                // "[e", then f gives "[e, f".
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                return builder.append(entry);
            }
            // Kinds 2, 21 and 25 share one body that only performs the skip check and draws
            // nothing. Arrow cases never fall through to the next case.
            case 2, 21,25 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                // shouldRun gets the low bit of changed, and whether its two low bits differ from
                // binary 10. For example, changed = 2 gives (0, false) and changed = 3 gives (1,
                // true). Every composer case below uses the same test.
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                }
            }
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
                    TextLabel.show("Everything matched so far is kept. You can run the import again later.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipRest();
                }
            }

            case 6 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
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
                    IconView.draw(SearchIcon.get(), contentDescription, null, 0L, composer, 48, 12);
                }
            }

            case 10 -> {
                ComposerHandle composer = (ComposerHandle) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skipRest();
                } else {

                    // The icon is built on the first call and kept in SettingsIcon.cached. Later
                    // calls reuse the cached image instead of rebuilding the path.
                    VectorImage settingsIcon = SettingsIcon.cached;
                    if (settingsIcon == null) {
                        // Build the settings icon once and cache it
                        VectorImageBuilder builder = new VectorImageBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillDefaults.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorConstants.DEFAULT_FILL);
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
                        path.lineTo(19.14f, 12.94f);
                        path.close();
                        path.moveTo(12.0f, 15.6f);
                        path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        path.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        path.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        path.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        path.close();
                        VectorImageBuilder.addPath(builder, path.nodes, fill);
                        settingsIcon = builder.build();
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
                    // The icon is built on the first call and kept in ComposeHelpers.arrowBack.
                    // Later calls reuse it.
                    VectorImage arrowIcon = ComposeHelpers.arrowBack;
                    if (arrowIcon == null) {
                        // Build the back-arrow icon once and cache it
                        VectorImageBuilder builder = new VectorImageBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillDefaults.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorConstants.DEFAULT_FILL);
                        VectorPathBuilder path = new VectorPathBuilder();
                        path.moveTo(20.0f, 11.0f);
                        HorizontalToNode horizontal = new HorizontalToNode(7.83f);

                        // nodes is the builder's own list, so nodes added here and nodes added by
                        // the builder calls interleave in call order. Each horizontal segment
                        // lands exactly where it is added.
                        ArrayList nodes = path.nodes;
                        nodes.add(horizontal);
                        path.lineToRelative(5.59f, -5.59f);
                        path.lineTo(12.0f, 4.0f);
                        path.lineToRelative(-8.0f, 8.0f);
                        path.lineToRelative(8.0f, 8.0f);
                        path.lineToRelative(1.41f, -1.41f);
                        path.lineTo(7.83f, 13.0f);
                        nodes.add(new HorizontalToNode(20.0f));
                        path.verticalLineToRelative(-2.0f);
                        path.close();
                        // The same list is passed on, so every segment above ends up in the path,
                        // whether a builder call or a direct add created it.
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
                    // The search icon is drawn here with no content description.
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

            case 26 -> {

                // Kinds 26, 27 and 28 need a UiNode that is a LayoutTreeNode; any other node fails
                // the cast.
                UiNode uiNode = (UiNode) obj;
                ModifierChain modifier = (ModifierChain) obj2;
                ((LayoutTreeNode) uiNode).setModifier(modifier);
            }

            case 27 -> {

                UiNode uiNode = (UiNode) obj;
                LocalsMap locals = (LocalsMap) obj2;
                LayoutTreeNode layoutNode = (LayoutTreeNode) uiNode;
                // The map is stored on the node first. The reads below take values from the same
                // map, which must be a PersistentLocalsMap or the casts fail.
                layoutNode.localsMap = locals;
                NodeList nodeList = layoutNode.nodeList;
                LocalKey key = Locals.DENSITY;
                PersistentLocalsMap persistentLocals = (PersistentLocalsMap) locals;
                layoutNode.setDensity((DensityInfo) LocalReader.read(persistentLocals, key));
                key = Locals.LAYOUT_DIRECTION;
                PersistentLocalsMap persistentLocals2 = (PersistentLocalsMap) locals;
                Direction direction = (Direction) LocalReader.read(persistentLocals2, key);
                // Direction-dependent state is invalidated only when the direction actually
                // changes. Setting the same direction again leaves measurements and layers
                // untouched.
                if (layoutNode.layoutDirection != direction) {
                    layoutNode.layoutDirection = direction;
                    layoutNode.invalidateMeasurements();
                    LayoutTreeNode parent = layoutNode.parentNode();
                    // A root node has no parent layer to invalidate, so its owner is invalidated
                    // instead. The owner must be a ComposeView or the cast fails.
                    if (parent != null) {
                        parent.invalidateLayer();
                    } else {
                        NodeOwner owner = layoutNode.owner;
                        if (owner != null) {
                            ComposeView view = (ComposeView) owner;
                            view.invalidate();
                        }
                    }

                    layoutNode.invalidateLayers();
                    ChainNode chainNode = nodeList.head;
                    // Every node in the chain is told about the new direction, not only the nodes
                    // with bit 32768.
                    while (chainNode != null) {
                        chainNode.onDirectionChanged();
                        chainNode = chainNode.next;
                    }
                }
                // View settings are refreshed on every call, whether or not the direction changed.
                layoutNode.setViewSettings((ViewSettings) LocalReader.read(persistentLocals2, Locals.VIEW_CONFIGURATION));
                ChainNode current = nodeList.head;
                // The head's aggregateKinds tells whether any node in the chain carries bit 32768.
                // If none does, the whole notification walk is skipped. nodeList.head must be
                // non-null here.
                if ((current.aggregateKinds & 32768) != 0) {
                    // Notify every node that reads locals, descending into delegates
                    while (current != null) {
                        if ((current.kinds & 32768) != 0) {
                            ChainNode node = current;
                            NodeStack stack = null;

                            // This walks a node and its matching delegates depth first. The stack
                            // is created only when a node has two or more matching delegates.
                            while (node != null) {
                                if (node instanceof LocalsConsumer) {
                                    ChainNode target = ((ChainNode) (LocalsConsumer) node).nodeRef;
                                    // A detached consumer is not notified now. It is flagged so
                                    // the pending update is recorded until it attaches.
                                    if (target.attached) {
                                        NodeInvalidator.localsChanged(target);
                                    } else {
                                        target.localsUpdatePending = true;
                                    }
                                } else {
                                    boolean matches = (node.kinds & 32768) != 0;
                                    if (matches && node instanceof DelegatingChainNode) {
                                        ChainNode delegate = ((DelegatingChainNode) node).firstDelegate;
                                        int count = 0;
                                        for (; delegate != null;
                                             delegate = delegate.next) {
                                            if ((delegate.kinds & 32768) == 0) {
                                                continue;
                                            }
                                            ++count;
                                            // A single matching delegate is followed directly
                                            // without using the stack. With one match, node
                                            // becomes that delegate and the continue below skips
                                            // the pop.
                                            if (count == 1) {
                                                node = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack =
                                                            new NodeStack(new ChainNode[16]);
                                                }
                                                // On the second match, the first match still held in
                                                // node is pushed before this delegate so neither is
                                                // lost. node is then nulled so it is not pushed
                                                // twice.
                                                if (node != null) {
                                                    stack.add(node);
                                                    node = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                }
                                // The next node comes from TextStyles.pop when there were no
                                // matching delegates, when there were several, or after a consumer
                                // is handled. The inner loop ends when this yields null.
                                node =
                                        TextStyles.pop(stack);
                            }
                        }
                        // aggregateKinds is taken to cover this node and every node after it. Once
                        // it lacks bit 32768, no later node can match, so the walk stops early.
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
                layoutNode.setMeasureRule(measureRule);

            }

            default -> {
            }
        }

        return unit;
    }
}

/*
 * Holds a set of shared constant instances and the methods those instances implement for several
 * interfaces, where the byte kind picks the behaviour in a() and the name in toString().
 * defaultColors reads settings through a composer, reuses the palette cached in settings.h0,
 * rebuilds it when the cached k part is stale, and builds it from settings keys when nothing is
 * cached. a() computes window bounds from the display and from hidden Android configuration and
 * display fields read by reflection. A failing default branch retries through the kind 2 branch.
 * AnimatedDivider and Card each fold their arguments into change-flag ints, resolve defaults, hand
 * the results to other code and register a restart lambda on the scope returned by composer.r().
 * The remaining interface methods return fixed values or read the display density, whatever the
 * kind.
 */
package unnamed;

/**
 * Instances differ only in kind, so behaviour that ignores kind (b, c, d, e, f, h,
 * getLayoutDirection) is the same for every constant below.
 */
public final class MutationPolicy implements pg, ht, mx, hi, cm1, ox1, g02 {
    /**
     * Each axis runs from -1 to 1 with 0 as the centre. The names pair -1 with start or top and 1
     * with end or bottom.
     */
    public static final wf TopStart = new wf(-1.0f, -1.0f);
    public static final wf TopCenter = new wf(0.0f, -1.0f);
    public static final wf TopEnd = new wf(1.0f, -1.0f);
    public static final wf CenterStart = new wf(-1.0f, 0.0f);
    public static final wf Center = new wf(0.0f, 0.0f);
    public static final wf CenterEnd = new wf(1.0f, 0.0f);
    public static final wf BottomStart = new wf(-1.0f, 1.0f);
    public static final wf BottomCenter = new wf(0.0f, 1.0f);
    public static final wf BottomEnd = new wf(1.0f, 1.0f);
    /**
     * Single-axis counterparts of the pairs above, using the same -1/0/1 convention for start,
     * centre and end.
     */
    public static final vf HorizontalStart = new vf(-1.0f);
    public static final vf HorizontalCenter = new vf(0.0f);
    public static final vf HorizontalEnd = new vf(1.0f);
    /**
     * Vertical single-axis values; -1 is top and 1 is bottom, matching the second coordinate of
     * the pairs above.
     */
    public static final uf VerticalTop = new uf(-1.0f);
    public static final uf VerticalCenter = new uf(0.0f);
    public static final uf VerticalBottom = new uf(1.0f);
    /**
     * No two MutationPolicy constants in this class share a kind. c() and h() return false for
     * every instance, so these names do not change how comparisons behave.
     */
    public static final MutationPolicy StructuralEqual = new MutationPolicy((byte) 1);
    public static final MutationPolicy ReferentialEqual = new MutationPolicy((byte) 2);
    public static final MutationPolicy Never = new MutationPolicy((byte) 3);
    public static final IllegalStateHandler DefaultIllegalStateHandler = new IllegalStateHandler((byte) 2);
    public static final MutationPolicy Kind5 = new MutationPolicy((byte) 5);
    public static final h2 Variant19 = new h2((byte) 19);
    public static final fn Option26 = new fn((byte) 26);
    public static final fn Option27 = new fn((byte) 27);
    public static final fn Option28 = new fn((byte) 28);
    public static final fn Option29 = new fn((byte) 29);
    /**
     * Constructed with the same byte as Option29 but as a different class, so the two are not
     * interchangeable.
     */
    public static final ModifierLambda DefaultModifierLambda = new ModifierLambda((byte) 29);
    public static final m5 Mode0 = new m5(0);
    public static final m5 Mode1 = new m5(1);
    public static final m5 Mode2 = new m5(2);
    public static final MutationPolicy Unspecified = new MutationPolicy((byte) 7);
    public static final MutationPolicy Sticky = new MutationPolicy((byte) 8);
    public static final MutationPolicy Dismissed = new MutationPolicy((byte) 9);
    public static final MutationPolicy Expanded = new MutationPolicy((byte) 10);
    public static final MutationPolicy Collapsed = new MutationPolicy((byte) 12);
    public static final MutationPolicy Hidden = new MutationPolicy((byte) 13);
    /**
     * Returned by getLayoutDirection() for every instance.
     */
    public static final vm0 LayoutDirectionLtr = vm0.Ltr;
    /**
     * Returned by b() for every instance, whatever its kind.
     */
    public static final ox UnitScale = new ox(1.0f, 1.0f);
    public static final MutationPolicy Kind14 = new MutationPolicy((byte) 14);
    public static final MutationPolicy Kind15 = new MutationPolicy((byte) 15);
    /**
     * All four values are NaN, so any comparison against them is false; test with Float.isNaN
     * instead.
     */
    public static final pk1 UnspecifiedBounds = new pk1(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final MutationPolicy Kind17 = new MutationPolicy((byte) 17);
    public static final MutationPolicy Kind18 = new MutationPolicy((byte) 18);
    public static final MutationPolicy Kind19 = new MutationPolicy((byte) 19);
    public static final MutationPolicy Kind20 = new MutationPolicy((byte) 20);
    public static final MutationPolicy Kind21 = new MutationPolicy((byte) 21);
    public static final MutationPolicy Kind22 = new MutationPolicy((byte) 22);
    public static final MutationPolicy Kind23 = new MutationPolicy((byte) 23);
    /**
     * Kind 24 is the only kind that toString() names explicitly.
     */
    public static final MutationPolicy NeverEqualPolicy = new MutationPolicy((byte) 24);
    public static final MutationPolicy Kind25 = new MutationPolicy((byte) 25);
    /**
     * Two q71 values with bytes 1 and 0; no other constant in this class uses the q71 type.
     */
    public static final q71 Toggle1 = new q71((byte) 1);
    public static final q71 Toggle0 = new q71((byte) 0);
    public static final MutationPolicy Kind27 = new MutationPolicy((byte) 27);
    public static final MutationPolicy Kind28 = new MutationPolicy((byte) 28);
    public static final MutationPolicy Kind29 = new MutationPolicy((byte) 29);
    /**
     * kind picks the branch in a() and the name in toString(). Every kind other than 1 and 2 takes
     * the default branch in a().
     */
    public final byte kind;

    /**
     * Any byte is accepted and stored unchecked. A kind with no case of its own in a() or
     * toString() gets the default behaviour there.
     */
    public MutationPolicy(byte kind) {
        this.kind = kind;
    }

    /**
     * The result can come from three paths: the cached palette as is, a copy with a refreshed k,
     * or a fresh build from settings. Every path ends by leaving the returned palette in
     * settings.h0.
     */
    public static a42 defaultColors(ld0 composer) {
        // The value under SettingsKey.a is cast to AppSettings, so a value of any other type fails
        // here with ClassCastException.
        AppSettings settings = (AppSettings) composer.j(SettingsKey.a);
        // The palette is cached in settings.h0, and later calls reuse it.
        a42 colors = settings.h0;
        if (colors == null) {
            // Each branch calls V with its own key and then p(false), so keep those calls paired
            // when editing a branch.
            composer.V(390452338);
            composer.p(false);
            // colors is already null on this branch; the assignment only makes it explicit that
            // the fresh build below will run.
            colors = null;
        } else {
            j62 previous = colors.k;
            composer.V(390452339);
            j62 current = (j62) composer.j(DefaultsHolder.defaultInstance);
            // When Closeables.h reports that the cached k differs from the current default
            // instance, a copy is built with every other field unchanged and stored back in
            // settings.h0.
            if (!Closeables.h(previous, current)) {
                long color0 = colors.a;
                long color1 = colors.b;
                long color2 = colors.c;
                long color3 = colors.d;
                long color4 = colors.e;
                long color5 = colors.f;
                long color6 = colors.g;
                long color7 = colors.h;
                long color8 = colors.i;
                long color9 = colors.j;
                long color10 = colors.l;
                long color11 = colors.m;
                long color12 = colors.n;
                long color13 = colors.o;
                long color14 = colors.p;
                long color15 = colors.q;
                long color16 = colors.r;
                long color17 = colors.s;
                long color18 = colors.t;
                long color19 = colors.u;
                long color20 = colors.v;
                long color21 = colors.w;
                long color22 = colors.x;
                long color23 = colors.y;
                long color24 = colors.z;
                long color25 = colors.A;
                long color26 = colors.B;
                long color27 = colors.C;
                long color28 = colors.D;
                long color29 = colors.E;
                long color30 = colors.F;
                long color31 = colors.G;
                long color32 = colors.H;
                long color33 = colors.I;
                long color34 = colors.J;
                long color35 = colors.K;
                long color36 = colors.L;
                long color37 = colors.M;
                long color38 = colors.N;
                long color39 = colors.O;
                long color40 = colors.P;
                long color41 = colors.Q;
                // A null current default keeps the cached previous value instead of clearing it.
                j62 selectionColors = current == null ? previous : current;
                // The copy passes selectionColors in the eleventh slot, between j and l, which
                // matches where the fresh build passes the value read from
                // DefaultsHolder.defaultInstance.
                a42 color = new a42(color0, color1, color2, color3, color4, color5, color6, color7, color8, color9, selectionColors, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31, color32, color33, color34, color35, color36, color37, color38, color39, color40, color41);
                colors = color;
                settings.h0 = color;
            }
            composer.p(false);
        }
        // Reached with a non-null colors either from a fresh cache hit or after the refresh above;
        // in both cases only the V/p pair with the other key runs.
        if (colors == null) {
            composer.V(-1788321191);
            // Built only when nothing is cached, and stored in settings.h0 so this construction
            // runs once per settings instance.
            a42 loadColors = new a42(SettingsKey.d(settings, nk0.P), SettingsKey.d(settings, nk0.V), jm.b(0.38f, SettingsKey.d(settings, nk0.C)), SettingsKey.d(settings, nk0.J), jm.f, jm.f, jm.f, jm.f, SettingsKey.d(settings, nk0.A), SettingsKey.d(settings, nk0.I), (j62) composer.j(DefaultsHolder.defaultInstance), SettingsKey.d(settings, nk0.S), SettingsKey.d(settings, nk0.b0), jm.b(0.12f, SettingsKey.d(settings, nk0.F)), SettingsKey.d(settings, nk0.M), SettingsKey.d(settings, nk0.R), SettingsKey.d(settings, nk0.a0), jm.b(0.38f, SettingsKey.d(settings, nk0.E)), SettingsKey.d(settings, nk0.L), SettingsKey.d(settings, nk0.U), SettingsKey.d(settings, nk0.d0), jm.b(0.38f, SettingsKey.d(settings, nk0.H)), SettingsKey.d(settings, nk0.O), SettingsKey.d(settings, nk0.Q), SettingsKey.d(settings, nk0.Z), jm.b(0.38f, SettingsKey.d(settings, nk0.D)), SettingsKey.d(settings, nk0.K), SettingsKey.d(settings, nk0.W), SettingsKey.d(settings, nk0.W), jm.b(0.38f, SettingsKey.d(settings, nk0.C)), SettingsKey.d(settings, nk0.W), SettingsKey.d(settings, nk0.T), SettingsKey.d(settings, nk0.c0), jm.b(0.38f, SettingsKey.d(settings, nk0.G)), SettingsKey.d(settings, nk0.N), SettingsKey.d(settings, nk0.X), SettingsKey.d(settings, nk0.X), jm.b(0.38f, SettingsKey.d(settings, nk0.X)), SettingsKey.d(settings, nk0.X), SettingsKey.d(settings, nk0.Y), SettingsKey.d(settings, nk0.Y), jm.b(0.38f, SettingsKey.d(settings, nk0.Y)), SettingsKey.d(settings, nk0.Y));
            settings.h0 = loadColors;
            composer.p(false);
            colors = loadColors;
        } else {
            composer.V(-1788515437);
            composer.p(false);
        }
        return colors;
    }

    // Window bounds; kind 1 and 2 adjust for the navigation bar (kind 2 also for cutouts),
    // other kinds read the window configuration directly.
    @Override
    public final Rect a(Activity activity) {
        try {
            // logger is used only in the catch blocks below, where its null check comes before
            // each Log.w call.
            og logger = pg.a;
            // Kinds 1 and 2 compute bounds themselves. Every other kind, including 24, takes the
            // default branch.
            switch (this.kind) {
                case 1: {
                    Rect appBounds = new Rect();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    display.getRectSize(appBounds);
                    // In multi-window mode the getRectSize result is returned with no adjustment.
                    if (!activity.isInMultiWindowMode()) {
                        Point size = new Point();
                        display.getRealSize(size);
                        Resources resources = activity.getResources();
                        // navigation_bar_height is a public framework dimen. If it is absent, id
                        // is 0 and h stays 0, leaving the bounds unchanged.
                        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                        int h = id > 0 ? resources.getDimensionPixelSize(id) : 0;
                        // Extends only when the gap to the real size equals the bar height
                        // exactly. For example, with bottom 2268, h 132 and a real height of 2400,
                        // bottom becomes 2400.
                        if (appBounds.bottom + h == size.y) {
                            appBounds.bottom += h;
                        } else if (appBounds.right + h == size.x) {
                            appBounds.right += h;
                        }
                    }
                    return appBounds;
                }
                case 2: {
                    Rect appBounds2 = new Rect();
                    DisplayCutout cutout = null;
                    Configuration configuration2 = activity.getResources().getConfiguration();
                    try {
                        // windowConfiguration is a hidden field. Reflection failures of the four
                        // listed kinds log and fall back to getRectSize, while any other exception
                        // propagates.
                        Field field2 = Configuration.class.getDeclaredField("windowConfiguration");
                        field2.setAccessible(true);
                        Object config2 = field2.get(configuration2);
                        // In multi-window mode the whole window bounds are used; otherwise the app
                        // bounds are used.
                        if (activity.isInMultiWindowMode()) {
                            Object bounds = config2.getClass().getDeclaredMethod("getBounds", null).invoke(config2, null);
                            // getClass on the invoked result throws NullPointerException when
                            // getBounds returns null. That is not among the four kinds handled
                            // below, so it propagates.
                            bounds.getClass();
                            appBounds2.set((Rect) bounds);
                        } else {
                            Object bounds = config2.getClass().getDeclaredMethod("getAppBounds", null).invoke(config2, null);
                            bounds.getClass();
                            appBounds2.set((Rect) bounds);
                        }
                    } catch (Exception e2) {
                        // Only these four reflection failures fall back to getRectSize. Anything
                        // else is rethrown, reaches the outer catch of Throwable and leaves the
                        // method through rethrow.
                        if ((e2 instanceof NoSuchFieldException) || (e2 instanceof NoSuchMethodException) || (e2 instanceof IllegalAccessException) || (e2 instanceof InvocationTargetException)) {
                            logger.getClass();
                            Log.w(og.b, e2);
                            activity.getWindowManager().getDefaultDisplay().getRectSize(appBounds2);
                        } else {
                            throw e2;
                        }
                    }
                    // The display is fetched again here and serves for the real size and for the
                    // reflective getDisplayInfo call below.
                    Display dis = activity.getWindowManager().getDefaultDisplay();
                    Point realDisplaySize = new Point();
                    dis.getRealSize(realDisplaySize);
                    if (!activity.isInMultiWindowMode()) {
                        Resources resources2 = activity.getResources();
                        int id2 = resources2.getIdentifier("navigation_bar_height", "dimen", "android");
                        int h2 = id2 > 0 ? resources2.getDimensionPixelSize(id2) : 0;
                        if (appBounds2.bottom + h2 == realDisplaySize.y) {
                            appBounds2.bottom += h2;
                        } else if (appBounds2.right + h2 == realDisplaySize.x) {
                            appBounds2.right += h2;
                        } else if (appBounds2.left == h2) {
                            appBounds2.left = 0;
                        }
                    }
                    // The cutout is looked up only when the bounds are still smaller than the real
                    // display and the activity is not in multi-window mode.
                    if ((appBounds2.width() < realDisplaySize.x || appBounds2.height() < realDisplaySize.y) && !activity.isInMultiWindowMode()) {
                        try {
                            // DisplayInfo and its displayCutout field are reached by reflection.
                            // Any of the listed failures is logged, leaves cutout null and leaves
                            // the bounds as computed.
                            Class clazz = Class.forName("android.view.DisplayInfo");
                            Constructor constructor = clazz.getConstructor(null);
                            constructor.setAccessible(true);
                            Object displayInfo = constructor.newInstance(null);
                            // getDisplayInfo is looked up with the DisplayInfo class as its
                            // parameter type and invoked to fill the fresh displayInfo instance in
                            // place.
                            Method method = dis.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
                            method.setAccessible(true);
                            method.invoke(dis, displayInfo);
                            Field field3 = displayInfo.getClass().getDeclaredField("displayCutout");
                            field3.setAccessible(true);
                            Object inst = field3.get(displayInfo);
                            // The instanceof test also covers a null field value, which leaves
                            // cutout null.
                            if (inst instanceof DisplayCutout) {
                                cutout = (DisplayCutout) inst;
                            }
                        } catch (Exception e3) {
                            if ((e3 instanceof ClassNotFoundException) || (e3 instanceof NoSuchMethodException) || (e3 instanceof NoSuchFieldException) || (e3 instanceof IllegalAccessException) || (e3 instanceof InvocationTargetException) || (e3 instanceof InstantiationException)) {
                                logger.getClass();
                                Log.w(og.b, e3);
                            } else {
                                throw e3;
                            }
                        }
                        // For example, with top 80 and a safe inset top of 80, top becomes 0. With
                        // top 40 and the same inset, top stays 40. Each of the four sides is
                        // tested on its own, so several edges can move at once.
                        if (cutout != null) {
                            // Each edge is pushed out only when its gap matches that side's safe
                            // inset exactly, so partial gaps stay.
                            if (appBounds2.left == cutout.getSafeInsetLeft()) {
                                appBounds2.left = 0;
                            }
                            if (realDisplaySize.x - appBounds2.right == cutout.getSafeInsetRight()) {
                                appBounds2.right += cutout.getSafeInsetRight();
                            }
                            if (appBounds2.top == cutout.getSafeInsetTop()) {
                                appBounds2.top = 0;
                            }
                            if (realDisplaySize.y - appBounds2.bottom == cutout.getSafeInsetBottom()) {
                                appBounds2.bottom += cutout.getSafeInsetBottom();
                            }
                        }
                    }
                    return appBounds2;
                }
                default: {
                    Configuration configuration = activity.getResources().getConfiguration();
                    try {
                        Field field = Configuration.class.getDeclaredField("windowConfiguration");
                        field.setAccessible(true);
                        Object config = field.get(configuration);
                        Object bounds = config.getClass().getDeclaredMethod("getBounds", null).invoke(config, null);
                        bounds.getClass();
                        // A new Rect is built from the reflected bounds, so the returned object is
                        // not the instance held by the configuration.
                        Rect rect = new Rect((Rect) bounds);
                        return rect;
                    } catch (Exception e) {
                        if ((e instanceof NoSuchFieldException) || (e instanceof NoSuchMethodException) || (e instanceof IllegalAccessException) || (e instanceof InvocationTargetException)) {
                            logger.getClass();
                            Log.w(og.b, e);
                            // If the hidden configuration cannot be read, the computation falls
                            // back to the kind 2 branch through ReferentialEqual.
                            return ReferentialEqual.a(activity);
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable th) {
            // The original throwable leaves unwrapped, so callers see the same checked or
            // unchecked exception that the reflection or the nested call threw.
            throw rethrow(th);
        }
    }

    @Override
    public lx b() {
        return UnitScale;
    }

    @Override
    public final boolean c(Object a, Object b) {
        return false;
    }

    @Override
    public final long d() {
        // Returns the same constant for every instance; the kind plays no part.
        return 9205357640488583168L;
    }

    @Override
    public final void e(f02 target) {
        // Empties target whatever this instance's kind is.
        target.clear();
    }

    @Override
    public final float f(Context context) {
        // The kind plays no part; the value comes solely from the display metrics of the given
        // context's resources.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Folds each argument into a flag pair in paramChanged4, resolves defaults from the defaults
     * bits, animates a colour and a height, and hands a sized modifier and a drawBehind built from
     * a second animated colour to ug.a. The call to composer.W at the start and composer.r() at
     * the end bracket the body.
     */
    public final void AnimatedDivider(boolean enabled, ck0 stateSource, hy0 modifier, a42 colors, iu1 shape, float expandedHeight, float collapsedHeight, ld0 composer, int changed, int defaults) {
        composer.W(1035477640);
        // Each argument contributes one flag of its own pair: the higher one when the test is true
        // and the lower one otherwise. For example, enabled gives 4 or 2, and stateSource gives
        // 256 or 128.
        int paramChanged = (composer.g(enabled) ? 4 : 2) | changed | (composer.g(false) ? 32 : 16) | (composer.f(stateSource) ? 256 : 128);
        // When defaults bit 8 is set, the modifier is replaced by NoOpModifier. Bit 64 sets the
        // expanded height to 2.0 and bit 128 sets the collapsed height to 1.0.
        if ((defaults & 8) != 0) {
            paramChanged |= 3072;
        } else if ((changed & 3072) == 0) {
            paramChanged |= (composer.f(modifier) ? 2048 : 1024);
        }
        int paramChanged2 = paramChanged | (composer.f(colors) ? 16384 : 8192);
        int paramChanged3 = composer.f(shape) ? 131072 : 65536;
        int paramChanged4 = paramChanged2 | paramChanged3;
        hy0 usedModifier = modifier;
        a42 usedColors = colors;
        iu1 usedShape = shape;
        float usedExpandedHeight = expandedHeight;
        float usedCollapsedHeight = collapsedHeight;
        if ((changed & 1572864) == 0) {
            // Default heights always get the lower flag, because a set defaults bit skips
            // composer.c.
            paramChanged4 |= (defaults & 64) == 0 && composer.c(expandedHeight) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            paramChanged4 |= (defaults & 128) == 0 && composer.c(collapsedHeight) ? 8388608 : 4194304;
        }
        // The second argument is false only when the masked flags equal 38347922 exactly; any
        // other pattern, including bit 0 set, makes it true.
        if (composer.N(paramChanged4 & 1, (paramChanged4 & 38347923) != 38347922)) {
            composer.S();
            // Defaults are resolved when bit 1 of changed is clear or composer.x() returns true.
            // Otherwise Q is called, and the given modifier and heights stay in use while only the
            // flag bits are cleared.
            if ((changed & 1) == 0 || composer.x()) {
                if ((defaults & 8) != 0) {
                    usedModifier = NoOpModifier.INSTANCE;
                }
                if ((defaults & 64) != 0) {
                    // -3670017 is the complement of 3670016, so this clears bits 19 to 21, which
                    // hold the expanded-height flags. The line below does the same for the
                    // collapsed-height bits 22 to 24 with -29360129.
                    paramChanged4 &= -3670017;
                    usedExpandedHeight = 2.0f;
                }
                if ((defaults & 128) != 0) {
                    paramChanged4 &= -29360129;
                    usedCollapsedHeight = 1.0f;
                }
            } else {
                composer.Q();
                if ((defaults & 64) != 0) {
                    paramChanged4 &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    paramChanged4 &= -29360129;
                }
            }
            composer.q();
            // The shift and mask move the stateSource flags 128 and 256 down to 2 and 4. For
            // example, 256 becomes 4.
            boolean isExpanded = (Boolean) t00.q(stateSource, composer, (paramChanged4 >> 6) & 14).getValue();
            // When disabled the colour is n; otherwise it is l when expanded and m when collapsed.
            long targetColor = !enabled ? usedColors.n : isExpanded ? usedColors.l : usedColors.m;
            // The colour spec comes from FastEffects, while the height below uses FastSpatial.
            tz0 effectsSpeed = tz0.FastEffects;
            ly1 spec = s00.K(effectsSpeed, composer);
            uy1 animatedColorState;
            // Only the enabled path passes an animation spec. The disabled path uses the target
            // colour as-is.
            if (enabled) {
                composer.V(-1674507999);
                animatedColorState = fv1.a(targetColor, spec, composer);
                composer.p(false);
            } else {
                composer.V(-1674427244);
                animatedColorState = t00.N(new jm(targetColor), composer);
                composer.p(false);
            }
            ly1 spec2 = s00.K(tz0.FastSpatial, composer);
            uy1 animatedHeightState;
            if (enabled) {
                composer.V(-1674245832);
                // When disabled the height is always the collapsed height, whatever the expanded
                // state.
                float targetHeight = isExpanded ? usedExpandedHeight : usedCollapsedHeight;
                ly1 defaultSpec = x9.a;
                animatedHeightState = x9.b(new i00(targetHeight), ShareActions.H, spec2, null, "DpAnimation", composer, 0, 8);
                composer.p(false);
            } else {
                composer.V(-1674063769);
                animatedHeightState = t00.N(new i00(usedCollapsedHeight), composer);
                composer.p(false);
            }
            // Height and colour are read from their states at this point and combined into one mg
            // value, which is the value that reaches the modifier.
            float height = ((i00) animatedHeightState.getValue()).e;
            long color = ((jm) animatedColorState.getValue()).a;
            uy1 animatedHeightAndColorState = t00.N(new mg(height, new ay1(color)), composer);
            // This second colour is g when disabled, e when expanded and f when collapsed. Unlike
            // the first colour, it goes through fv1.a with a spec even when disabled.
            uy1 animatedDividerColorState = fv1.a(!enabled ? usedColors.g : isExpanded ? usedColors.e : usedColors.f, s00.K(effectsSpeed, composer), composer);
            mg heightAndColor = (mg) animatedHeightAndColorState.getValue();
            hy0 sized = usedModifier.c(new lg(heightAndColor.a, heightAndColor.b, usedShape));
            // The drawBehind gets the state wrapped in a property reference to its getValue,
            // rather than a value read now the way height and colour are read above.
            bp0 property = new bp0(animatedDividerColorState, uy1.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 3);
            b42 colorProvider = new b42(property);
            ar1 drawBehind = new ar1(usedShape, colorProvider, (byte) 7);
            hy0 semantic = cv.p(sized, drawBehind);
            ug.a(semantic, composer, 0);
        } else {
            composer.Q();
        }
        ck1 restartScope = composer.r();
        // When composer.r() returns null, no restart lambda is registered.
        if (restartScope != null) {
            // The restart lambda captures the resolved modifier and heights but the caller's
            // colors, shape, changed and defaults.
            k81 lam = new k81(this, enabled, stateSource, usedModifier, colors, shape, usedExpandedHeight, usedCollapsedHeight, changed, defaults);
            restartScope.d = lam;
        }
    }

    @Override
    public final vm0 getLayoutDirection() {
        return LayoutDirectionLtr;
    }

    @Override
    public final boolean h(Object a, Object b) {
        return false;
    }

    /**
     * Follows the same flag pattern as AnimatedDivider. It builds dirty and dirty1 from the
     * arguments, caches an o82 built from str, wraps label into an optional slot and passes
     * everything on to ResultHolder.a with repacked flag ints.
     */
    public final void Card(String str, ContentFunction content, boolean enabled, boolean singleLine, r52 transformation, ck0 stateSource, ContentFunction label, ContentFunction placeholder, ContentFunction leadingIcon, ContentFunction trailingIcon, a42 colors, g91 padding, ContentSlot contentSlot, ld0 composer, int changed) {
        composer.W(-1732281618);
        // If changed already holds a str flag in bits 1 to 2 (mask 6), changed is used as is.
        // Otherwise the str flag, 4 or 2, is ORed into it.
        int dirty = (changed & 6) == 0 ? (composer.f(str) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.g(singleLine) ? 2048 : 1024;
        }
        // unchanged holds the lower colors flag used in dirty1 below.
        int unchanged = 8192;
        if ((changed & 24576) == 0) {
            dirty |= composer.f(transformation) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.f(stateSource) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.g(false) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.h(label) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.h(placeholder) ? 67108864 : 33554432;
        }
        if ((changed & 805306368) == 0) {
            dirty |= composer.h(leadingIcon) ? 536870912 : 268435456;
        }
        // dirty1 starts from fixed bits 14155776 and 65536. Three composer.h calls test null and
        // so contribute flags that do not depend on any argument.
        int dirty1 = 14155776 | (composer.h(trailingIcon) ? 4 : 2) | (composer.h(null) ? 32 : 16) | (composer.h(null) ? 256 : 128) | (composer.h(null) ? 2048 : 1024) | (composer.f(colors) ? 16384 : unchanged) | 65536;
        g91 usedPadding;
        if (composer.N(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 4793491) != 4793490)) {
            composer.S();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                // -458753 clears bits 16 to 18 (mask 458752). Both branches clear the same bits
                // and differ only in the padding used.
                dirtyDefaults = dirty1 & -458753;
                usedPadding = padding;
            } else {
                // The default padding is 16 on all four sides. It is applied unless bit 1 of
                // changed is set and composer.x() is false.
                usedPadding = new i91(16.0f, 16.0f, 16.0f, 16.0f);
                dirtyDefaults = dirty1 & -458753;
            }
            composer.q();
            // invalid is 1 when the str flag pair equals 4 or the transformation pair equals
            // 16384. For example, a str flag of 4 forces a rebuild even if the transformation flag
            // is 8192.
            int invalid = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 57344) == 16384 ? 1 : 0);
            Object rememberedOptions = composer.K();
            // The remembered value is rebuilt when the str or transformation dirty bits mark a
            // change, or when K returns qp.a.
            if (invalid != 0 || rememberedOptions == qp.a) {
                rb text = new rb(str);
                // getClass throws NullPointerException for a null transformation. The remembered
                // o82 holds rb(str) and i51.a, not transformation itself.
                transformation.getClass();
                rememberedOptions = new o82(text, i51.a);
                composer.f0(rememberedOptions);
            }
            // Only field f of the rb inside the remembered value reaches ResultHolder.a as the
            // text argument.
            String semantic = ((o82) rememberedOptions).a.f;
            o42 params = new o42();
            ContentSlot leadingContents;
            // A null label leaves leadingContents null rather than building an empty slot.
            if (label == null) {
                composer.V(1927058812);
                composer.p(false);
                leadingContents = null;
            } else {
                composer.V(1927058813);
                leadingContents = ShareActions.J(-1459717586, new pw(label, (byte) 1), composer);
                composer.p(false);
            }
            // The shifts repack argument flags into the positions ResultHolder.a's flag ints use.
            // For example, placeholder's 67108864 becomes 131072 via >>9, and trailingIcon's 2
            // becomes 4194304 via <<21 and lands in mask 29360128.
            int shifted = dirty >> 9;
            int shiftedDefaults = dirtyDefaults << 21;
            ResultHolder.a(semantic, content, params, leadingContents, placeholder, leadingIcon, trailingIcon, singleLine, enabled, stateSource, usedPadding, colors, contentSlot, composer,
                    ((dirty << 3) & 896) | 6 | (shifted & 458752) | (shifted & 3670016) | (shiftedDefaults & 29360128) | (shiftedDefaults & 234881024) | (shiftedDefaults & 1879048192),
                    (dirty & 896) | ((dirtyDefaults >> 9) & 14) | ((dirty >> 6) & 112) | (shifted & 7168) | ((dirty >> 3) & 57344) | ((dirtyDefaults << 6) & 3670016) | 12582912);
        } else {
            composer.Q();
            usedPadding = padding;
        }
        ck1 restartScope = composer.r();
        if (restartScope != null) {
            // The restart lambda captures usedPadding, which is the resolved value. After the
            // default path it is the 16-on-all-sides padding rather than the caller's argument.
            l81 lastItem = new l81(this, str, content, enabled, singleLine, transformation, stateSource, label, placeholder, leadingIcon, trailingIcon, colors, usedPadding, contentSlot, changed);
            restartScope.d = lastItem;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 24 has its own name; every other kind uses Object.toString.
            case 24:
                // The returned name does not affect behaviour; c() and h() still return false for
                // this instance like every other.
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is erased at runtime, so this throws th itself, unwrapped, while the signature lets
        // callers write "throw rethrow(th)".
        throw (T) th;
    }
}

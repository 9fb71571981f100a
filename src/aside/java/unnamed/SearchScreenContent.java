/*
 * Supplies the composable body for one of two screens, chosen by kind. Kind 0 builds the search
 * screen and any other kind builds the past screen. Each pass reads the feed state and remembers
 * function references to view model methods, and passes them all to the screen composable. The
 * references are keyed on the view model instance, so the same objects are kept across
 * recompositions until the view model changes.
 */
package unnamed;

public final class SearchScreenContent implements ContentFunction {
	public final byte kind;
	public final PapersViewModel viewModel;
	/**
	 * Read through the State interface. Reading it during composition subscribes this body to the
	 * value, so the screen recomposes when it changes.
	 */
	public final MutableHolder valueState;

	public SearchScreenContent(PapersViewModel papersViewModel, MutableHolder mutableHolder, byte b) {
		this.kind = b;
		this.viewModel = papersViewModel;
		this.valueState = mutableHolder;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		FeedState feedState;
		byte b = this.kind;
		Unit unit = Unit.INSTANCE;
		// Used as the arity for the no-argument action references.
		int i = 0;
		Marker marker = Slots.EMPTY;
		State state = this.valueState;
		switch (b) {
			case 0:
				Composer composer = (Composer) obj;
				int intValue = (Integer) obj2;
				// Bit 0 and the low two bits of the flags decide whether the body runs. When it
				// does not run, skipToGroupEnd keeps the earlier output.
				if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
					feedState = (FeedState) state.getValue();
					PapersViewModel papersViewModel = this.viewModel;
					boolean changed = composer.changedInstance(papersViewModel);
					Object rememberedValue = composer.rememberedValue();
					// A new reference is made on first composition (marker) or when another view
					// model instance arrives. The order of these remembered slots must stay fixed,
					// because each rememberedValue call reads the next slot in sequence.
					if (changed || rememberedValue == marker) {
						// Arity 1: the reference passes one String to setSearchQuery, as its JVM
						// signature states.
						rememberedValue = new ViewModelReference(1, papersViewModel, PapersViewModel.class, "setSearchQuery", "setSearchQuery(Ljava/lang/String;)V", 0, (byte) 6);
						composer.updateRememberedValue(rememberedValue);
					}
					Mapper mapper = (Mapper) (FunctionHandle) rememberedValue;
					boolean changed2 = composer.changedInstance(papersViewModel);
					Object rememberedValue2 = composer.rememberedValue();
					if (changed2 || rememberedValue2 == marker) {
						// Arity 0, a no-argument action that runs the search.
						rememberedValue2 = new ActionDispatcher(i, papersViewModel, PapersViewModel.class, "runSearch", "runSearch()V", 0, (byte) 11);
						composer.updateRememberedValue(rememberedValue2);
					}
					ActionFunction actionFunction = (ActionFunction) (FunctionHandle) rememberedValue2;
					boolean changed3 = composer.changedInstance(papersViewModel);
					Object rememberedValue3 = composer.rememberedValue();
					if (changed3 || rememberedValue3 == marker) {
						// The F in the signature means setPersonalisation takes a single float.
						rememberedValue3 = new ViewModelReference(1, papersViewModel, PapersViewModel.class, "setPersonalisation", "setPersonalisation(F)V", 0, (byte) 7);
						composer.updateRememberedValue(rememberedValue3);
					}
					Mapper mapper2 = (Mapper) (FunctionHandle) rememberedValue3;
					boolean changed4 = composer.changedInstance(papersViewModel);
					Object rememberedValue4 = composer.rememberedValue();
					if (changed4 || rememberedValue4 == marker) {
						rememberedValue4 = new ViewModelReference(1, papersViewModel, PapersViewModel.class, "setSearchScope", "setSearchScope(Lcom/example/aftergleam/ui/SearchScope;)V", 0, (byte) 8);
						composer.updateRememberedValue(rememberedValue4);
					}
					Mapper mapper3 = (Mapper) (FunctionHandle) rememberedValue4;
					boolean changed5 = composer.changedInstance(papersViewModel);
					Object rememberedValue5 = composer.rememberedValue();
					if (changed5 || rememberedValue5 == marker) {
						// Arity 2: steer takes a String and a Boolean, so this is cast to the
						// two-argument ContentFunction.
						rememberedValue5 = new ParamReference(2, papersViewModel, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 2);
						composer.updateRememberedValue(rememberedValue5);
					}
					ContentFunction contentFunction = (ContentFunction) (FunctionHandle) rememberedValue5;
					boolean changed6 = composer.changedInstance(papersViewModel);
					Object rememberedValue6 = composer.rememberedValue();
					if (changed6 || rememberedValue6 == marker) {
						rememberedValue6 = new ViewModelReference(1, papersViewModel, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 9);
						composer.updateRememberedValue(rememberedValue6);
					}
					Mapper mapper4 = (Mapper) (FunctionHandle) rememberedValue6;
					boolean changed7 = composer.changedInstance(papersViewModel);
					Object rememberedValue7 = composer.rememberedValue();
					if (changed7 || rememberedValue7 == marker) {
						rememberedValue7 = new ViewModelReference(1, papersViewModel, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 10);
						composer.updateRememberedValue(rememberedValue7);
					}
					// The feed state and the seven callbacks go to the search screen in this
					// order, so their positions must match its parameters.
					ShareActions.SearchScreen(feedState, mapper, actionFunction, mapper2, mapper3, contentFunction, mapper4, (Mapper) (FunctionHandle) rememberedValue7, composer, 8);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			// Builds the past screen with the same pattern. Its references are separate objects
			// from the search branch's, even where they name the same method, such as steer,
			// toggleSave and openDetail.
			default:
				Composer composer2 = (Composer) obj;
				int intValue2 = (Integer) obj2;
				if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
					feedState = (FeedState) state.getValue();
					PapersViewModel papersViewModel2 = this.viewModel;
					boolean changed8 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue8 = composer2.rememberedValue();
					if (changed8 || rememberedValue8 == marker) {
						rememberedValue8 = new ViewModelReference(1, papersViewModel2, PapersViewModel.class, "openPastDay", "openPastDay(Ljava/lang/String;)V", 0, (byte) 3);
						composer2.updateRememberedValue(rememberedValue8);
					}
					Mapper mapper5 = (Mapper) (FunctionHandle) rememberedValue8;
					boolean changed9 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue9 = composer2.rememberedValue();
					if (changed9 || rememberedValue9 == marker) {
						rememberedValue9 = new ActionDispatcher(i, papersViewModel2, PapersViewModel.class, "openCatchUp", "openCatchUp()V", 0, (byte) 7);
						composer2.updateRememberedValue(rememberedValue9);
					}
					ActionFunction actionFunction2 = (ActionFunction) (FunctionHandle) rememberedValue9;
					boolean changed10 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue10 = composer2.rememberedValue();
					if (changed10 || rememberedValue10 == marker) {
						// The same steer method as the search branch, with its own byte argument
						// and its own remembered slot.
						rememberedValue10 = new ParamReference(2, papersViewModel2, PapersViewModel.class, "steer", "steer(Ljava/lang/String;Ljava/lang/Boolean;)V", 0, (byte) 1);
						composer2.updateRememberedValue(rememberedValue10);
					}
					ContentFunction contentFunction2 = (ContentFunction) (FunctionHandle) rememberedValue10;
					boolean changed11 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue11 = composer2.rememberedValue();
					if (changed11 || rememberedValue11 == marker) {
						rememberedValue11 = new ViewModelReference(1, papersViewModel2, PapersViewModel.class, "toggleSave", "toggleSave(Ljava/lang/String;)V", 0, (byte) 4);
						composer2.updateRememberedValue(rememberedValue11);
					}
					Mapper mapper6 = (Mapper) (FunctionHandle) rememberedValue11;
					boolean changed12 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue12 = composer2.rememberedValue();
					if (changed12 || rememberedValue12 == marker) {
						rememberedValue12 = new ViewModelReference(1, papersViewModel2, PapersViewModel.class, "openDetail", "openDetail(Lcom/example/aftergleam/data/Paper;)V", 0, (byte) 5);
						composer2.updateRememberedValue(rememberedValue12);
					}
					Mapper mapper7 = (Mapper) (FunctionHandle) rememberedValue12;
					boolean changed13 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue13 = composer2.rememberedValue();
					if (changed13 || rememberedValue13 == marker) {
						// closePastDay and closePast are separate no-argument actions, both passed
						// through to the past screen.
						rememberedValue13 = new ActionDispatcher(i, papersViewModel2, PapersViewModel.class, "closePastDay", "closePastDay()V", 0, (byte) 8);
						composer2.updateRememberedValue(rememberedValue13);
					}
					ActionFunction actionFunction3 = (ActionFunction) (FunctionHandle) rememberedValue13;
					boolean changed14 = composer2.changedInstance(papersViewModel2);
					Object rememberedValue14 = composer2.rememberedValue();
					if (changed14 || rememberedValue14 == marker) {
						rememberedValue14 = new ActionDispatcher(i, papersViewModel2, PapersViewModel.class, "closePast", "closePast()V", 0, (byte) 9);
						composer2.updateRememberedValue(rememberedValue14);
					}
					// The feed state, five callbacks and the two close actions go to the past
					// screen in parameter order.
					Composables.PastScreen(feedState, mapper5, actionFunction2, contentFunction2, mapper6, mapper7, actionFunction3, (ActionFunction) (FunctionHandle) rememberedValue14, composer2, 8);
				} else {
					composer2.skipToGroupEnd();
				}
				return unit;
		}
	}
}

/*
 * Slider measure policy. It finds the first child tagged THUMB and the first tagged TRACK,
 * measures the thumb with the incoming constraints, and measures the track with those constraints
 * reduced by the thumb's size along the slider axis. The layout puts the track half a thumb in
 * from the start and positions the thumb along the axis by the state's value fraction. The
 * computed size is written back into the state. If either child is missing, a no-matching-element
 * error is raised.
 */
package unnamed;

import java.util.List;

public final class ThumbTrackMeasurePolicy implements MeasurePolicy {

    public final SliderState state;

    public ThumbTrackMeasurePolicy(SliderState sliderState) {
        this.state = sliderState;
    }

    @Override
    public final MeasureResult measure(LayoutScope scope, List list, long constraints) {
        SliderState state = this.state;
        byte steps = state.steps;
        float[] tickFractions = state.tickFractions;
        Orientation orientation = state.orientation;
        int size = list.size();
        int inset = 0;
        // Only the first THUMB child is used, because the method returns from inside this loop.
        for (int thumbIndex = 0; thumbIndex < size; thumbIndex++) {
            Measurable thumbMeasurable = (Measurable) list.get(thumbIndex);
            if (LayoutUtils.layoutId(thumbMeasurable) == SliderComponent.THUMB) {
                Placeable thumb = thumbMeasurable.measure(constraints);
                int count = list.size();
                for (int trackIndex = 0; trackIndex < count; trackIndex++) {
                    Measurable trackMeasurable = (Measurable) list.get(trackIndex);
                    if (LayoutUtils.layoutId(trackMeasurable) == SliderComponent.TRACK) {
                        Placeable track;
                        if (orientation == Orientation.Vertical) {
                            // On the vertical axis, the track's height constraints lose the
                            // thumb's height, so the track plus the thumb fits the incoming
                            // bounds.
                            track = trackMeasurable.measure(ConstraintsFactory.copy(ConstraintsHolder.offset(constraints, 0, -thumb.height, 1), 0, 0, 0, 0, 14));
                        } else {
                            // On the horizontal axis, the track loses the thumb's width instead.
                            track = trackMeasurable.measure(ConstraintsFactory.copy(ConstraintsHolder.offset(constraints, -thumb.width, 0, 2), 0, 0, 0, 0, 11));
                        }
                        // thumbY is held in an IntRef and handed to the placement object together
                        // with the other positions.
                        IntRef thumbY = new IntRef();
                        float fraction = state.coercedValueAsFraction();
                        tickFractions.getClass();
                        // At the first or last tick the thumb position is not inset
                        boolean atEnd = ObjectsKt.areEqual(fraction, tickFractions.length != 0 ? Float.valueOf(tickFractions[0]) : null)
                                || ObjectsKt.areEqual(fraction, ArrayHelpers.lastOrNull(tickFractions));
                        // The inset comes from the track's alignment line. Integer.MIN_VALUE means
                        // the track does not provide it, so the inset stays 0.
                        int position = track.alignmentLinePosition(SliderLines.trackInset);
                        if (position != Integer.MIN_VALUE) {
                            inset = position;
                        }
                        int width;
                        int height;
                        int trackX;
                        int trackY;
                        int thumbX;
                        if (orientation == Orientation.Vertical) {
                            // The vertical layout is as wide as the wider child, with both
                            // children centered horizontally. The track starts half a thumb height
                            // down.
                            width = Math.max(track.width, thumb.width);
                            height = thumb.height + track.height;
                            trackX = (width - track.width) / 2;
                            trackY = thumb.height / 2;
                            thumbX = (width - thumb.width) / 2;
                            // For a stepped slider that is not at an end tick, travel excludes the
                            // inset on both ends. For example, track height 200, inset 10 and
                            // fraction 0.25 give 180 * 0.25 + 10 = 55 instead of 200 * 0.25 = 50.
                            thumbY.element = steps > 0 && !atEnd
                                    ? ShareActions.roundToInt((track.height - inset * 2) * fraction) + inset
                                    : ShareActions.roundToInt(track.height * fraction);
                        } else {
                            // In the horizontal layout, the width is thumb plus track. For
                            // example, a thumb 20 wide and a track 300 wide give width 320, with
                            // the track starting at x = 10.
                            width = thumb.width + track.width;
                            height = Math.max(track.height, thumb.height);
                            trackX = thumb.width / 2;
                            trackY = (height - track.height) / 2;
                            // The same stepped inset rule applies to the x position, and the thumb
                            // is centered vertically.
                            thumbX = steps > 0 && !atEnd
                                    ? ShareActions.roundToInt((track.width - inset * 2) * fraction) + inset
                                    : ShareActions.roundToInt(track.width * fraction);
                            thumbY.element = (height - thumb.height) / 2;
                        }
                        // The state receives the measured layout size on every measure pass.
                        state.layoutWidth.setValue(width);
                        state.layoutHeight.setValue(height);
                        ConstraintLinker lambda = new ConstraintLinker(track, trackX, trackY, thumb, thumbX, thumbY);
                        return scope.layout(width, height, EmptyMap.INSTANCE, lambda);
                    }
                }
                // Reached when a thumb exists but no child is tagged TRACK.
                CollectionErrors.noMatchingElement("Collection contains no element matching the predicate.");
                IllegalStateHandler.unreachable();
                return null;
            }
        }
        // Reached when no child is tagged THUMB.
        CollectionErrors.noMatchingElement("Collection contains no element matching the predicate.");
        IllegalStateHandler.unreachable();
        return null;
    }
}

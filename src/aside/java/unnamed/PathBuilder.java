package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * Holds a list of path commands. When built from {@link ConditionTrackers},
 * the list holds the {@link ConditionCheck}s for those trackers instead.
 */
public final class PathBuilder {
    /**
     * The reference is fixed but the list stays mutable; every method below only appends, so
     * entries keep the order of the calls.
     */
    public final ArrayList commands;

    /**
     * Starts empty with room for 32 entries; the list grows past that on demand.
     */
    public PathBuilder() {
        commands = new ArrayList(32);
    }

    /**
     * Creates the checks for the given trackers. Below API 28 the
     * connectivity check entry is null.
     */
    public PathBuilder(ConditionTrackers receiver) {
        // Eight slots, and the last stays null unless the API check below fills it. networkTracker
        // backs four entries, each with its own check type.
        ConditionCheck[] checks = new ConditionCheck[] {
                new TrackedCheck(
                        (ConditionTracker) receiver.primaryTracker,
                        (byte) 0
                ),

                new TrackedCheck(
                        (ConditionSource) receiver.conditionSource,
                        (byte) 1
                ),

                new TrackedCheck(
                        (ConditionTracker) receiver.secondaryTracker,
                        (byte) 4
                ),

                new TrackedCheck(
                        (ConditionTracker) receiver.networkTracker,
                        (byte) 2
                ),

                new TrackedCheck(
                        (ConditionTracker) receiver.networkTracker,
                        (byte) 3
                ),

                new NetworkCheck(
                        (ConditionTracker) receiver.networkTracker
                ),

                new NetworkStateCheck(
                        (ConditionTracker) receiver.networkTracker
                ),

                null,
        };
        // API 28 and up get a ConnectivityCheck in slot 7; on older releases that slot is passed
        // on as null.
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = (Context) receiver.context;
            String logTag = ConnectivityLog.TAG;
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            checks[7] = new ConnectivityCheck(connectivityManager);
        }
        ArrayList initialCommands = dm.I(checks);
        commands = initialCommands;
    }

    /**
     * Appends the {@link CloseCommand} to the list of commands.
     */
    public final void close() {
        // Every close appends the same shared instance, so repeated closes put one object in the
        // list several times.
        CloseCommand command = CloseCommand.INSTANCE;
        commands.add(command);
    }

    /**
     * Appends a {@link CubicToCommand} with the given points to the list of commands.
     */
    public final void cubicTo(float c1x, float c1y, float c2x, float c2y, float x1, float y1) {
        CubicToCommand command = new CubicToCommand(
                c1x,
                c1y,
                c2x,
                c2y,
                x1,
                y1
        );
        commands.add(command);
    }

    /**
     * Appends a {@link RelativeCubicToCommand} with the given points to the list of commands.
     */
    public final void relativeCubicTo(
        float c1x,
        float c1y,
        float c2x,
        float c2y,
        float x1,
        float y1
    ) {
        // Offsets are stored as given; this builder never turns them into absolute points.
        RelativeCubicToCommand command = new RelativeCubicToCommand(
                c1x,
                c1y,
                c2x,
                c2y,
                x1,
                y1
        );
        commands.add(command);
    }

    /**
     * Appends a {@link HorizontalLineToCommand} for the given x to the list of commands.
     */
    public final void horizontalLineTo(float x) {
        HorizontalLineToCommand command = new HorizontalLineToCommand(x);
        commands.add(command);
    }

    /**
     * Appends a {@link MoveToCommand} for the given point to the list of commands.
     */
    public final void moveTo(float x, float y) {
        // No current point is tracked here, so a line or curve appended before any moveTo is
        // accepted as is.
        MoveToCommand command = new MoveToCommand(
                x,
                y
        );
        commands.add(command);
    }

    /**
     * Appends a {@link LineToCommand} for the given point to the list of commands.
     */
    public final void lineTo(float x, float y) {
        LineToCommand command = new LineToCommand(
                x,
                y
        );
        commands.add(command);
    }

    /**
     * Appends a {@link RelativeLineToCommand} for the given distances to the list of commands.
     */
    public final void relativeLineTo(float dx, float dy) {
        RelativeLineToCommand command = new RelativeLineToCommand(
                dx,
                dy
        );
        commands.add(command);
    }

    /**
     * Appends a {@link QuadToCommand} with the given points to the list of commands.
     */
    public final void quadTo(float x1, float y1, float x2, float y2) {
        QuadToCommand command = new QuadToCommand(
                x1,
                y1,
                x2,
                y2
        );
        commands.add(command);
    }

    /**
     * Appends a {@link RelativeQuadToCommand} with the given distances to the list of commands.
     */
    public final void relativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        RelativeQuadToCommand command = new RelativeQuadToCommand(
                dx1,
                dy1,
                dx2,
                dy2
        );
        commands.add(command);
    }

    /**
     * Appends a {@link RelativeHorizontalLineToCommand} for the given distance to the list of commands.
     */
    public final void relativeHorizontalLineTo(float dx) {
        RelativeHorizontalLineToCommand command = new RelativeHorizontalLineToCommand(
                dx
        );
        commands.add(command);
    }

}

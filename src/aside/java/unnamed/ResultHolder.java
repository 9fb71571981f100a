/*
 * Turns pointer callbacks into calls on one target. Kind 0 starts at the press position, and every
 * other kind moves the target by the position change and then consumes that change.
 */
package unnamed;

public final class ResultHolder implements Mapper {
	public final byte kind;
	public final PointerTarget content;

	public ResultHolder(PointerTarget pointerTarget, byte b) {
		this.kind = b;
		this.content = pointerTarget;
	}

	@Override
	public final Object transform(Object obj) {
		byte b = this.kind;
		Unit unit = Unit.INSTANCE;
		PointerTarget pointerTarget = this.content;
		switch (b) {
			case 0:
				pointerTarget.start(((PressEvent) obj).position, Marker.POINTER);
				return unit;
			case 1:
				ResultCallback resultCallback = (ResultCallback) obj;
				pointerTarget.move(Extensions.positionChange(resultCallback, false));
				// Consuming marks the change as handled, so other pointer handlers can see that it
				// is already used.
				resultCallback.consume();
				return unit;
			default:
				ResultCallback resultCallback2 = (ResultCallback) obj;
				pointerTarget.move(Extensions.positionChange(resultCallback2, false));
				resultCallback2.consume();
				return unit;
		}
	}
}

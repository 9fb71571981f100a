/*
 * Holds a content function, and its text form is always a fixed clip=true label.
 */
package unnamed;

public final class SizeTransform {
	public final ContentFunction content;

	public SizeTransform(ContentFunction contentFunction) {
		this.content = contentFunction;
	}

	@Override
	public final String toString() {
		return "SizeTransform(clip=true)";
	}
}

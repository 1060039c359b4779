/*
 * A mutable holder for one int position, which starts at -1 until something assigns it.
 */
package app.ui;

public final class PositionHolder {
	public int position;

	{
		this.position = -1;
	}
}

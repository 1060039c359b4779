/*
 * A callback that receives an OperationResult through onResult.
 */
package app.ui;

public interface ResultListener {
	public abstract void onResult(OperationResult result);
}

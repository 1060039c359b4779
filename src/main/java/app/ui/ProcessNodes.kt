/*
 * Passes a possibly null node list straight to the callback.
 */
package app.ui

private suspend fun processNodes(
    callback: NodeCallback,
    nodes: List<*>?,
) {
    callback.process(nodes)
}

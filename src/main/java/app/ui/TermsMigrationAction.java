/*
 * A Runnable that, when run, asks the host's flow launcher to start the terms-migration flow for
 * that host.
 */
package app.ui;

public final class TermsMigrationAction implements Runnable {
	public final FlowHost host;

	public TermsMigrationAction(FlowHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		FlowHost host = this.host;
		host.flowLauncher.launch(FlowType.TERMS_MIGRATION, host);
	}
}

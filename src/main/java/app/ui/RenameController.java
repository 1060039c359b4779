package app.ui;

/** Renames an app of the launcher database: the new name is written to the app's row (CaseDispatcher 25) as its own label. */
public final class RenameController {
    public final Object item;
    public final LauncherDao dao;

    public RenameController(CorrectionItem item, LauncherDao dao) {
        this.item = item;
        this.dao = dao;
    }

    public void rename(String label) {
        // The item key's sub-id is the app row's id.
        int id = ((CorrectionItem) item).getItemKey().getSubId();
        DatabaseAccess.performBlocking(dao.getDatabase(), false, true, connection -> {
            // Reads every app row and writes only those whose id matches; with no match nothing is
            // written.
            for (AppEntry entry : (AppEntry[]) new QueryBlock(19).invoke(connection)) {
                if (entry.getId() == id) {
                    entry.setCustomLabel(label);
                    new CaseDispatcher(25, dao, entry).invoke(connection);
                }
            }
            return null;
        });
    }
}

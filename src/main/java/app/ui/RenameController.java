package app.ui;

import android.content.ContentValues;

/** Renames an app of the launcher database: the new label is written to the app's row. */
public final class RenameController {
    public final Object item;
    public final LauncherDao dao;

    public RenameController(CorrectionItem item, LauncherDao dao) {
        this.item = item;
        this.dao = dao;
    }

    public void rename(String label) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        String id = String.valueOf(((CorrectionItem) item).getItemKey().getSubId());
        DatabaseAccess.performBlocking(dao.getDatabase(), false, true,
                connection -> connection.update("apps", values, "id = ?", new String[]{id}));
    }
}

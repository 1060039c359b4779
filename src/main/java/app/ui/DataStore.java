package app.ui;

/** The store that package code keeps its data in. */
public interface DataStore {
}

package app.ui;

public final class ArgumentKey {
    public static final String FIELD_INDEX;
    public final String name;

    static {
        // Reading the field makes sure PlatformVersion is initialized first
        int platformVersion = PlatformVersion.CURRENT;
        // Integer.toString(0, 36) is always "0".
        FIELD_INDEX = Integer.toString(0, 36);
    }

    public ArgumentKey(String name) {
        super();
        this.name = name;
    }
}

/*
 * Config interface joining source and reader roles, with a default LeisureSetting.
 */
package app.ui;

public interface LeisureConfig extends ConfigSource, ConfigReader {

    LeisureSetting DEFAULT = LeisureSetting.DEFAULT_VALUE;

}

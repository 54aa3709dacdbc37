package me.sysaro.awu.utils.plugins;

/**
 * Created by Main once PermissionsEx is found among the loaded plugins.
 */
public class PexUtils {

}

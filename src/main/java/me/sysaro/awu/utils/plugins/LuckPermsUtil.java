package me.sysaro.awu.utils.plugins;

/**
 * Created by Main once LuckPerms is found among the loaded plugins.
 */
public class LuckPermsUtil {

}

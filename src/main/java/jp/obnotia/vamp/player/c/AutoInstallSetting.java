package jp.obnotia.vamp.player.c;

/**
 * Holds whether the advertised app installs automatically (the player's AutoInstallKey).
 */
public class AutoInstallSetting {
    private boolean autoInstall;

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}

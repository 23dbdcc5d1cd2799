// Stand-in for the server host: Sound (the sounds the plug-in plays), written from the plug-in's calls.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_HAT, BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDER_DRAGON_GROWL, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK,
    UI_TOAST_CHALLENGE_COMPLETE
}

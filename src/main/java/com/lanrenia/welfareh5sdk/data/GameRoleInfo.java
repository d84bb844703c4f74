/*
 * Constant names are sent to the server as role_event, so renaming one changes the value sent.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * 角色信息变化的类型
 */
public enum GameRoleInfo {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP
}

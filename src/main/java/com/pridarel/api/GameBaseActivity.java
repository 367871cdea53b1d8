package com.pridarel.api;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面的基类: cocos2d-x 的游戏界面
 */
public class GameBaseActivity extends Cocos2dxActivity {
}

package com.evdevel.gdx.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 层，大小由使用者设定
 */
public class Layer extends Group {
}

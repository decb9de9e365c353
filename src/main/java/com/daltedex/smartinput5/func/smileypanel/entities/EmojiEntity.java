package com.daltedex.smartinput5.func.smileypanel.entities;

/** An item of a smiley panel's category page. */
public class EmojiEntity {
}

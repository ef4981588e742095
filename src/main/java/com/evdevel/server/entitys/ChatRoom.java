/*
 * Holds one chat message as three strings: the sender's name, its time and its content. All three
 * are set and read through plain accessors.
 */
package com.evdevel.server.entitys;

/**
 * 世界聊天的一条消息
 */
public class ChatRoom {
	private String name;
	private String time;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

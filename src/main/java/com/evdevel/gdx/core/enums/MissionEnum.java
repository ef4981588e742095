/*
 * Mission categories, listed so that each ordinal matches the number in its comment.
 */
package com.evdevel.gdx.core.enums;

public enum MissionEnum {
	ZHUXIAN,// 0.第一个值为0
	JINGCHAJU,//1
	RENWU,//2
	BEIBAO,//3
	JUESE,//4
	ZHUANGBEI,//5
	SHICONG, //6
	CANZHAN, //7
	JINENG,
	SHANGDIAN, 
	JINGJI,
	YANFA
}

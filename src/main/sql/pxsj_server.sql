-- Database of the embedded game server (asset pxsj_server.sqlite): schema and game data.
-- Ids and counters are INTEGER NOT NULL: the services compare ids with quoted numbers and read
-- every value back as a string, NULL as "".

CREATE TABLE user (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	loginname TEXT NOT NULL UNIQUE,
	password TEXT NOT NULL DEFAULT '',
	nickname TEXT NOT NULL UNIQUE,
	headimage TEXT NOT NULL DEFAULT 'headimage1',
	user_lev INTEGER NOT NULL DEFAULT 1,
	exp INTEGER NOT NULL DEFAULT 0,
	mcoin INTEGER NOT NULL DEFAULT 1000,
	hcoin INTEGER NOT NULL DEFAULT 50,
	power INTEGER NOT NULL DEFAULT 200,
	city INTEGER NOT NULL DEFAULT 0,
	mission_id INTEGER NOT NULL DEFAULT 1,
	mission_status INTEGER NOT NULL DEFAULT 0,
	progress INTEGER NOT NULL DEFAULT 1,
	reputation INTEGER NOT NULL DEFAULT 0,
	hunneng INTEGER NOT NULL DEFAULT 0,
	shuijing INTEGER NOT NULL DEFAULT 0,
	count INTEGER NOT NULL DEFAULT 2,
	robcount INTEGER NOT NULL DEFAULT 2,
	tiaozhan_count INTEGER NOT NULL DEFAULT 0,
	last_update INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE hero (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	role INTEGER NOT NULL DEFAULT 0,
	pos INTEGER NOT NULL DEFAULT 0,
	isleader INTEGER NOT NULL DEFAULT 0,
	zhanli INTEGER NOT NULL DEFAULT 0,
	lev INTEGER NOT NULL DEFAULT 1,
	exp INTEGER NOT NULL DEFAULT 0,
	shangchang INTEGER NOT NULL DEFAULT 0,
	death INTEGER NOT NULL DEFAULT 0,
	shadi INTEGER NOT NULL DEFAULT 0,
	skill_lev INTEGER NOT NULL DEFAULT 1,
	property TEXT NOT NULL DEFAULT '0,0,0,0,0,0,0',
	propertyAll INTEGER NOT NULL DEFAULT 0
);

-- hero_id is NULL while the item is not worn
CREATE TABLE bag (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	goods_code TEXT NOT NULL,
	count INTEGER NOT NULL DEFAULT 1,
	hero_id INTEGER,
	goods_lev INTEGER NOT NULL DEFAULT 1
);

CREATE TABLE rank (
	user_id INTEGER PRIMARY KEY,
	rank INTEGER NOT NULL DEFAULT 0,
	victory_count INTEGER NOT NULL DEFAULT 0,
	fail_count INTEGER NOT NULL DEFAULT 0,
	ls_count INTEGER NOT NULL DEFAULT 0,
	status INTEGER NOT NULL DEFAULT 0,
	count INTEGER NOT NULL DEFAULT 10
);

CREATE TABLE friend (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	my_id INTEGER NOT NULL DEFAULT 0,
	your_id INTEGER NOT NULL DEFAULT 0,
	my_state INTEGER NOT NULL DEFAULT 0,
	your_state INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE t_chat (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	my_id INTEGER NOT NULL DEFAULT 0,
	your_id INTEGER NOT NULL DEFAULT 0,
	content TEXT NOT NULL DEFAULT '',
	time TEXT NOT NULL DEFAULT ''
);

-- one row a user, id = user_id
CREATE TABLE day_mission (
	id INTEGER PRIMARY KEY,
	user_id INTEGER NOT NULL UNIQUE,
	guai INTEGER NOT NULL DEFAULT 0,
	dijing INTEGER NOT NULL DEFAULT 0,
	jiaozhong INTEGER NOT NULL DEFAULT 0,
	yongbing INTEGER NOT NULL DEFAULT 0,
	shouwei INTEGER NOT NULL DEFAULT 0,
	kuangzhanshi INTEGER NOT NULL DEFAULT 0,
	up_equip INTEGER NOT NULL DEFAULT 0,
	up_skill INTEGER NOT NULL DEFAULT 0,
	guan1 INTEGER NOT NULL DEFAULT 0,
	guan5 INTEGER NOT NULL DEFAULT 0,
	guan10 INTEGER NOT NULL DEFAULT 0,
	pkHaoyou INTEGER NOT NULL DEFAULT 0,
	jingji INTEGER NOT NULL DEFAULT 0,
	is_lingqu TEXT NOT NULL DEFAULT '0,0,0,0,0,0,0,0,0,0,0,0,0'
);

-- logintime in ms; totaltime: ms still to stay online for the next gift
CREATE TABLE onlinetime (
	user_id INTEGER PRIMARY KEY,
	logintime INTEGER NOT NULL DEFAULT 0,
	totaltime INTEGER NOT NULL DEFAULT 0,
	get_lev_1 INTEGER NOT NULL DEFAULT 0,
	get_lev_2 INTEGER NOT NULL DEFAULT 0,
	get_lev_3 INTEGER NOT NULL DEFAULT 0,
	get_lev_4 INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE uplev (
	user_id INTEGER PRIMARY KEY,
	get_lev_1 INTEGER NOT NULL DEFAULT 0,
	get_lev_2 INTEGER NOT NULL DEFAULT 0,
	get_lev_3 INTEGER NOT NULL DEFAULT 0,
	get_lev_4 INTEGER NOT NULL DEFAULT 0
);

-- one column a shop slot: the equipment rows of type 4 or less, in code order; 1 = researched
CREATE TABLE myshop (
	user_id INTEGER PRIMARY KEY,
	"1" INTEGER NOT NULL DEFAULT 1,
	"2" INTEGER NOT NULL DEFAULT 1,
	"3" INTEGER NOT NULL DEFAULT 1,
	"4" INTEGER NOT NULL DEFAULT 1,
	"5" INTEGER NOT NULL DEFAULT 0,
	"6" INTEGER NOT NULL DEFAULT 0,
	"7" INTEGER NOT NULL DEFAULT 0,
	"8" INTEGER NOT NULL DEFAULT 0,
	"9" INTEGER NOT NULL DEFAULT 0,
	"10" INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE tongjiling (
	user_id INTEGER PRIMARY KEY,
	count1 INTEGER NOT NULL DEFAULT 0,
	count2 INTEGER NOT NULL DEFAULT 0,
	count3 INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE escort (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	pinzhi INTEGER NOT NULL DEFAULT 0,
	time INTEGER NOT NULL DEFAULT 0,
	count INTEGER NOT NULL DEFAULT 2
);

CREATE TABLE t_mission_reward (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	mission_id INTEGER NOT NULL DEFAULT 0,
	mission_exp INTEGER NOT NULL DEFAULT 0,
	mission_mcoin INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE t_hero (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	pos INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE t_skill (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	user_id INTEGER NOT NULL DEFAULT 0,
	skill_lev INTEGER NOT NULL DEFAULT 1
);

CREATE VIEW view_userzhanli AS SELECT user_id AS id, SUM(zhanli) AS zhanli FROM hero GROUP BY user_id;

-- the equipment catalogue. type: 0..4 worn equipment (0 mana, 1 weapon, 2 armour, 3 boots,
-- 4 ring), 5 and 6 potions worn in the potion slots, 7..13 attribute potions, 14 skill crystal,
-- 15 forging stone, 16 research crystal, 17 and up gift packs. mcoin/hcoin: the price, NULL when
-- not sold for it; stone: research crystals needed to unlock a shop item
CREATE TABLE equip (
	code TEXT PRIMARY KEY,
	name TEXT NOT NULL,
	type INTEGER NOT NULL,
	effect NUMERIC NOT NULL DEFAULT 0,
	effect2 NUMERIC NOT NULL DEFAULT 0,
	effect_up INTEGER NOT NULL DEFAULT 0,
	effect_up2 INTEGER NOT NULL DEFAULT 0,
	effect_k INTEGER NOT NULL DEFAULT 0,
	effect_k2 INTEGER NOT NULL DEFAULT 0,
	profession INTEGER,
	uplev INTEGER NOT NULL DEFAULT 0,
	dresslev INTEGER NOT NULL DEFAULT 1,
	mcoin INTEGER,
	hcoin INTEGER,
	describe TEXT NOT NULL DEFAULT '',
	stone INTEGER NOT NULL DEFAULT 0
);

INSERT INTO equip (code, name, type, effect, effect2, effect_up, effect_up2, effect_k, effect_k2, profession, uplev, dresslev, mcoin, hcoin, describe, stone) VALUES
	('zb010', '学徒法冠', 0, 20, 0, 0, 0, 1, 0, NULL, 10, 1, 200, NULL, '初入魔法之门者的头冠', 0),
	('zb030', '皮甲', 2, 50, 5, 10, 1, 1, 1, NULL, 10, 1, 300, NULL, '结实的皮革护甲', 0),
	('zb040', '轻靴', 3, 5, 0, 0, 0, 1, 0, NULL, 10, 1, 200, NULL, '走起路来轻快许多', 0),
	('zb050', '铜戒', 4, 2, 0, 1, 0, 1, 0, NULL, 10, 1, 250, NULL, '刻着符文的铜戒指', 0),
	('zb110', '秘银法冠', 0, 60, 0, 0, 0, 2, 0, NULL, 20, 10, 2000, NULL, '秘银打造的头冠', 2),
	('zb130', '秘银铠甲', 2, 150, 15, 20, 2, 2, 2, NULL, 20, 10, 3000, NULL, '秘银打造的铠甲', 2),
	('zb140', '疾风靴', 3, 15, 0, 0, 0, 2, 0, NULL, 20, 10, 2000, NULL, '穿上它快如疾风', 2),
	('zb150', '秘银戒指', 4, 6, 0, 2, 0, 2, 0, NULL, 20, 10, 2500, NULL, '秘银打造的戒指', 2),
	('zb340', '龙鳞靴', 3, 40, 0, 0, 0, 3, 0, NULL, 30, 30, NULL, 50, '龙鳞缝制的战靴', 5),
	('zb350', '龙眼戒指', 4, 15, 0, 3, 0, 3, 0, NULL, 30, 30, NULL, 50, '镶着龙眼石的戒指', 5),
	('yphf01', '生命药水', 5, 100, 0, 0, 0, 0, 0, NULL, 0, 1, 20, NULL, '战斗中恢复生命值', 0),
	('yphf02', '法力药水', 6, 50, 0, 0, 0, 0, 0, NULL, 0, 1, 20, NULL, '战斗中恢复法力值', 0),
	('ypts02', '力量药剂', 10, 1, 0, 0, 0, 0, 0, NULL, 0, 1, NULL, 5, '永久提升攻击力', 0),
	('cl01', '魔法水晶', 14, 0, 0, 0, 0, 0, 0, NULL, 0, 1, 100, NULL, '修炼技能的材料', 0),
	('cl02', '银刻魔石', 15, 0, 0, 0, 0, 0, 0, NULL, 0, 1, 100, NULL, '铸造装备的材料', 0),
	('cl03', '黑色晶体', 16, 0, 0, 0, 0, 0, 0, NULL, 0, 1, NULL, 10, '研发新装备的材料', 0),
	('lb00', '新手礼包', 21, 0, 0, 0, 0, 0, 0, NULL, 0, 1, NULL, NULL, '打开可获得一套装备', 0);

-- other players: opponents for the rank ladder, search, recommended friends and challenges
INSERT INTO user (id, loginname, password, nickname, headimage, user_lev, exp, mcoin, hcoin, mission_id, progress) VALUES
	(1, 'npc01', 'npc01', '李青云', 'headimage1', 12, 0, 5000, 100, 20, 30),
	(2, 'npc02', 'npc02', '林雪儿', 'headimage2', 10, 0, 4000, 80, 16, 24),
	(3, 'npc03', 'npc03', '萧天行', 'headimage3', 8, 0, 3000, 60, 12, 18),
	(4, 'npc04', 'npc04', '苏婉清', 'headimage2', 5, 0, 2000, 40, 8, 10),
	(5, 'npc05', 'npc05', '楚云飞', 'headimage1', 3, 0, 1000, 20, 5, 4);

INSERT INTO hero (id, user_id, role, pos, isleader, zhanli, lev) VALUES
	(1, 1, 1, 32, 1, 420, 12),
	(2, 1, 4, 23, 0, 260, 12),
	(3, 2, 2, 32, 1, 360, 10),
	(4, 2, 4, 23, 0, 220, 10),
	(5, 3, 3, 32, 1, 300, 8),
	(6, 4, 2, 32, 1, 210, 5),
	(7, 5, 1, 32, 1, 150, 3);

INSERT INTO rank (user_id, rank, victory_count, fail_count, ls_count) VALUES
	(1, 1, 30, 5, 6),
	(2, 2, 22, 8, 3),
	(3, 3, 15, 9, 1),
	(4, 4, 8, 10, 0),
	(5, 5, 2, 6, 0);

INSERT INTO bag (user_id, goods_code, count, hero_id, goods_lev) VALUES
	(1, 'zb110', 1, 1, 5),
	(1, 'zb130', 1, 1, 5),
	(1, 'zb040', 1, 2, 3),
	(2, 'zb130', 1, 3, 3),
	(2, 'zb050', 1, 3, 2),
	(3, 'zb030', 1, 5, 2),
	(4, 'zb010', 1, 6, 1);

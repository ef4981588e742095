-- The client's own read-only database (asset pxsj_client.sqlite, opened by AssetsDatabaseManager).
-- Rows are read in id order.

CREATE TABLE reward (
	id INTEGER PRIMARY KEY,
	data TEXT NOT NULL
);
INSERT INTO reward (id, data) VALUES
	(1, '100'),
	(2, '0;cl01,2'),
	(3, '0;cl02,2'),
	(4, '0;cl03,2'),
	(5, '500'),
	(6, '0;cl01,3'),
	(7, '0;cl02,5'),
	(8, '0;cl03,10'),
	(9, '5000;ypts0,10'),
	(10, '4000;cl03,10'),
	(11, '3000;cl01,10'),
	(12, '2500;cl02,5'),
	(13, '2000'),
	(14, '2000'),
	(15, '1000');

-- tab_mission: the main quest chain; an unused dialogue slot is 'N/A'.
CREATE TABLE tab_mission (
	id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	type TEXT NOT NULL,
	code TEXT NOT NULL,
	juqing TEXT NOT NULL,
	wancheng TEXT NOT NULL,
	mcoin INTEGER NOT NULL,
	exp INTEGER NOT NULL,
	fabu1duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu1duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu2duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu2duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu3duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu3duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu4duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu4duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu5duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu5duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu6duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu6duixiang TEXT NOT NULL DEFAULT 'N/A',
	fabu7duihua TEXT NOT NULL DEFAULT 'N/A',
	fabu7duixiang TEXT NOT NULL DEFAULT 'N/A',
	jieshou1duihua TEXT NOT NULL DEFAULT 'N/A',
	jieshou1duixiang TEXT NOT NULL DEFAULT 'N/A',
	jieshou2duihua TEXT NOT NULL DEFAULT 'N/A',
	jieshou2duixiang TEXT NOT NULL DEFAULT 'N/A',
	tishi1duihua TEXT NOT NULL DEFAULT 'N/A',
	tishi1duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao1duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao1duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao2duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao2duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao3duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao3duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao4duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao4duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao5duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao5duixiang TEXT NOT NULL DEFAULT 'N/A',
	tijiao6duihua TEXT NOT NULL DEFAULT 'N/A',
	tijiao6duixiang TEXT NOT NULL DEFAULT 'N/A',
	lingqu1duihua TEXT NOT NULL DEFAULT 'N/A',
	lingqu1duixiang TEXT NOT NULL DEFAULT 'N/A',
	lingqu2duihua TEXT NOT NULL DEFAULT 'N/A',
	lingqu2duixiang TEXT NOT NULL DEFAULT 'N/A',
	lingqu3duihua TEXT NOT NULL DEFAULT 'N/A',
	lingqu3duixiang TEXT NOT NULL DEFAULT 'N/A',
	lingqu4duihua TEXT NOT NULL DEFAULT 'N/A',
	lingqu4duixiang TEXT NOT NULL DEFAULT 'N/A'
);
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, fabu2duihua, fabu2duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (1, '初到警局', 'jingchaju', 'rwxs01', '你来到了城市警局, 局长有事相托。', '去警局找局长谈话', 100, 50, '你就是XXX吧? 城里最近不太平。', 'NPC', '我能帮上什么忙?', '主角', '到警局来找我。', 'NPC', '来得正好, 城外出现了怪物。', 'NPC', '这些是给你的报酬。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, fabu2duihua, fabu2duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (2, '城外的地精', 'zhuxian', 'rwxs02', '城外有地精出没, 袭击过往的行人。', '打败城外的地精', 200, 80, '城外的地精越来越多了。', 'NPC', '交给我吧!', '主角', '地精就在城外。', 'NPC', '地精已经被赶跑了。', '主角', '干得好, XXX!', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (3, '任务日志', 'renwu', 'rwxs03', '局长让你学会查看任务日志。', '打开任务日志', 100, 50, '接下的任务都记在任务日志里。', 'NPC', '打开任务日志看看。', 'NPC', '我看过任务日志了。', '主角', '很好, 这个礼包送给你。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (4, '佣兵营地', 'zhuxian', 'rwxs04', '一群佣兵占据了城外的营地。', '打败营地的佣兵', 300, 100, '佣兵们在城外扎营, 去赶走他们。', 'NPC', '营地就在城外。', 'NPC', '佣兵已经撤走了。', '主角', '辛苦了, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (5, '整理背包', 'beibao', 'rwxs05', '你的背包里多了不少东西。', '打开背包', 100, 50, '打开背包看看你得到了什么。', 'NPC', '背包在下方的菜单里。', 'NPC', '背包整理好了。', '主角', '这是奖励。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (6, '穿上装备', 'juese', 'rwxs06', '好的装备能让你更强。', '为角色穿上一件装备', 150, 60, '把装备穿上吧。', 'NPC', '在角色界面穿上装备。', 'NPC', '装备穿好了。', '主角', '现在你更强了。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (7, '废弃仓库', 'zhuxian', 'rwxs07', '守卫占据了城里的废弃仓库。', '打败仓库里的守卫', 300, 100, '仓库里聚集了不少守卫。', 'NPC', '去仓库看看。', 'NPC', '守卫已经被打败了。', '主角', '干得漂亮。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (8, '铸造装备', 'zhuangbei', 'rwxs08', '银刻魔石能让装备更强。', '铸造一件装备', 150, 60, '去铸造屋升级你的装备。', 'NPC', '铸造屋就在城里。', 'NPC', '装备升级好了。', '主角', '不错, 更结实了。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (9, '城郊墓地', 'zhuxian', 'rwxs09', '墓地里出现了狂战士。', '打败墓地的狂战士', 400, 120, '墓地里有狂战士出没。', 'NPC', '墓地在城郊。', 'NPC', '狂战士被打败了。', '主角', '这位侍从愿意追随你。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (10, '查看侍从', 'shicong', 'rwxs10', '你有了第一位侍从。', '在资料厅查看侍从', 150, 60, '去资料厅看看你的侍从。', 'NPC', '资料厅就在城里。', 'NPC', '我看过侍从了。', '主角', '很好。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (11, '侍从参战', 'canzhan', 'rwxs11', '侍从可以和你并肩作战。', '让侍从参战并通过关卡', 300, 100, '在战局里让侍从参战。', 'NPC', '把侍从放到红色区域。', 'NPC', '侍从已经参战了。', '主角', '配合得不错。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (12, '清剿余党', 'zhuxian', 'rwxs12', '教众的余党还在城里活动。', '打败教众的余党', 400, 120, '教众的余党还没有清除。', 'NPC', '他们就在城里。', 'NPC', '余党已经清除了。', '主角', '这块魔法水晶送给你。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (13, '修炼技能', 'jineng', 'rwxs13', '魔法水晶可以用来修炼技能。', '修炼一次技能', 200, 80, '去修炼场修炼技能吧。', 'NPC', '修炼场就在城里。', 'NPC', '技能修炼好了。', '主角', '你变得更强了。', 'NPC');

-- tab_guanqia and tab_guanwu: one stage each per id, read joined on id; xsgk01..07 are the
-- first chapter of the present world (areas of 2, 2 and 3 stages), xsgk08..10 the next one's
-- first area; mfgk01..07 the first chapter of the magic world (city 1). The main-line missions
-- take their stages in the order of progress (Datas.guanName), which goes between the worlds.
-- Monster places are grid nodes (depth 1-5)*10 + (column 1-9), on the enemies' right half.
CREATE TABLE tab_guanqia (
	id INTEGER PRIMARY KEY,
	shijie TEXT NOT NULL UNIQUE,
	name TEXT NOT NULL,
	jianjie TEXT NOT NULL,
	mission_code TEXT NOT NULL,
	win_exp INTEGER NOT NULL,
	win_mcoin INTEGER NOT NULL,
	mofashuijing INTEGER NOT NULL,
	yinkemoshi INTEGER NOT NULL,
	heisejingti TEXT NOT NULL DEFAULT ''
);
CREATE TABLE tab_guanwu (
	id INTEGER PRIMARY KEY,
	guaiwu1_name TEXT NOT NULL,
	guaiwu1_weizhi TEXT NOT NULL,
	guaiwu1_lev INTEGER NOT NULL,
	guaiwu2_name TEXT NOT NULL DEFAULT '',
	guaiwu2_weizhi TEXT NOT NULL DEFAULT '',
	guaiwu2_lev INTEGER NOT NULL DEFAULT 0,
	guaiwu3_name TEXT NOT NULL DEFAULT '',
	guaiwu3_weizhi TEXT NOT NULL DEFAULT '',
	guaiwu3_lev INTEGER NOT NULL DEFAULT 0
);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (1, 'xsgk01', '城外小路', '几只地精在小路上游荡。', 'rwxs02', 20, 50, 1, 0, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (1, 'dijing', '46,48', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (2, 'xsgk02', '地精巢穴', '地精的巢穴就在树林深处。', 'rwxs02', 25, 60, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (2, 'dijing', '45,47,49', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (3, 'xsgk03', '营地外围', '佣兵在营地外围巡逻。', 'rwxs07', 30, 70, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (3, 'dijing', '46', 2, 'yongbing', '48', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (4, 'xsgk04', '佣兵营地', '营地里的佣兵拿起了武器。', 'rwxs07', 35, 80, 2, 1, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (4, 'yongbing', '45,49', 2, 'dijing', '47', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (5, 'xsgk05', '废弃仓库', '守卫把守着废弃的仓库。', 'rwxs11', 40, 90, 2, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (5, 'shouwei', '47', 2, 'yongbing', '45,49', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (6, 'xsgk06', '仓库深处', '仓库深处传来奇怪的声音。', 'rwxs11', 45, 100, 2, 2, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (6, 'shouwei', '46,48', 3, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (7, 'xsgk07', '教众据点', '教众在这里举行仪式。', 'rwxs11', 50, 120, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (7, 'dijing', '46,48', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (8, 'xsgk08', '城郊墓地', '墓地里有狂战士出没。', '', 55, 130, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (8, 'kuangzhanshi', '47', 3, 'jiaozhong', '45,49', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (16, 'xsgk09', '墓地深处', '侍从和你一起走进墓地深处。', '', 60, 140, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (16, 'jiaozhong', '47', 3, 'shouwei', '45,49', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (17, 'xsgk10', '教众余党', '教众的余党藏在墓地后面。', '', 65, 150, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (17, 'jiaozhong', '46,48', 3, 'shouwei', '47', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (9, 'mfgk01', '迷雾小径', '迷雾里有地精在游荡。', 'rwxs04', 20, 50, 1, 0, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (9, 'dijing', '46,48', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (10, 'mfgk02', '迷雾深处', '地精躲在迷雾深处。', 'rwxs04', 25, 60, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (10, 'dijing', '45,47,49', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (11, 'mfgk03', '沼泽边缘', '佣兵在沼泽边缘扎营。', 'rwxs09', 30, 70, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (11, 'dijing', '46', 2, 'yongbing', '48', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (12, 'mfgk04', '沼泽营地', '沼泽里的佣兵拿起了武器。', 'rwxs09', 35, 80, 2, 1, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (12, 'yongbing', '45,49', 2, 'dijing', '47', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (13, 'mfgk05', '暗影入口', '守卫把守着暗影谜地的入口。', 'rwxs12', 40, 90, 2, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (13, 'shouwei', '47', 2, 'yongbing', '45,49', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (14, 'mfgk06', '暗影回廊', '回廊深处传来奇怪的声音。', 'rwxs12', 45, 100, 2, 2, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (14, 'shouwei', '46,48', 3, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (15, 'mfgk07', '暗影祭坛', '教众在祭坛前举行仪式。', '', 50, 120, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (15, 'jiaozhong', '47', 3, 'shouwei', '45,49', 3);

-- tab_dayMission: the 13 daily tasks; code is the daily counter of the login reply, x in
-- wancheng the current count.
CREATE TABLE tab_dayMission (
	id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	"desc" TEXT NOT NULL,
	wancheng TEXT NOT NULL,
	code TEXT NOT NULL,
	chufa INTEGER NOT NULL,
	rec_lev INTEGER NOT NULL,
	mcoin INTEGER NOT NULL,
	exp INTEGER NOT NULL
);
INSERT INTO tab_dayMission (id, name, "desc", wancheng, code, chufa, rec_lev, mcoin, exp) VALUES
	(1, '清剿怪物', '消灭任意怪物20只', '已消灭x/20', 'guai', 20, 1, 200, 50),
	(2, '消灭地精', '消灭地精20只', '已消灭x/20', 'dijing', 20, 1, 200, 50),
	(3, '消灭教众', '消灭教众20只', '已消灭x/20', 'jiaozhong', 20, 1, 200, 50),
	(4, '消灭佣兵', '消灭佣兵20只', '已消灭x/20', 'yongbing', 20, 1, 200, 50),
	(5, '消灭守卫', '消灭守卫20只', '已消灭x/20', 'shouwei', 20, 1, 200, 50),
	(6, '消灭狂战士', '消灭狂战士20只', '已消灭x/20', 'kuangzhanshi', 20, 5, 300, 80),
	(7, '强化装备', '升级装备1次', '已升级x/1', 'up_equip', 1, 8, 300, 80),
	(8, '修炼技能', '修炼技能1次', '已修炼x/1', 'up_skill', 1, 13, 300, 80),
	(9, '闯关', '通过关卡1次', '已通过x/1', 'guan1', 1, 1, 100, 30),
	(10, '连续闯关', '通过关卡5次', '已通过x/5', 'guan5', 5, 1, 300, 80),
	(11, '闯关达人', '通过关卡10次', '已通过x/10', 'guan10', 10, 1, 500, 150),
	(12, '好友切磋', '与好友切磋5次', '已切磋x/5', 'pkHaoyou', 5, 10, 300, 80),
	(13, '竞技场', '在竞技场挑战10次', '已挑战x/10', 'jingji', 10, 15, 500, 150);

-- tab_yingshi: the opening cut-scene, one step a row.
CREATE TABLE tab_yingshi (
	id INTEGER PRIMARY KEY,
	renwu TEXT NOT NULL,
	chuxian_bianhao INTEGER NOT NULL,
	chaoxiang INTEGER NOT NULL,
	yidong_bianhao INTEGER NOT NULL,
	zhuantou INTEGER NOT NULL,
	duihua TEXT NOT NULL,
	tanhao INTEGER NOT NULL,
	xiaoshi INTEGER NOT NULL
);
INSERT INTO tab_yingshi (id, renwu, chuxian_bianhao, chaoxiang, yidong_bianhao, zhuantou, duihua, tanhao, xiaoshi) VALUES
	(1, 'zhujue', 34, 0, 0, 0, '这里是哪里?', 0, 0),
	(2, '46', 0, 0, 0, 0, 'XXX, 你终于醒了。', 0, 0),
	(3, '26', 0, 0, 0, 0, '我是BB, 他是AA, 我们一直在等你。', 0, 0),
	(4, 'anheijiaozhu', 39, 1, 0, 0, '哼, 又来了几个送死的。', 1, 0),
	(5, 'zhujue', 0, 0, 0, 0, '暗黑教主! 大家小心!', 1, 0),
	(6, 'anheijiaozhu', 0, 1, 0, 0, '今天先放过你们。', 0, 1);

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

-- tab_mission: the main quest chain, ids 1-60 (MissionData reads index id-1); an unused dialogue
-- slot is 'N/A'. The code names the mission's world: 'xs' the present world (city 0), otherwise
-- the magic world (HomeScene, MissionDiaLog); a stage mission's stages carry its code. The client
-- ties types to ids: 1 jingchaju, 3 renwu, 5 beibao (BagScene guides in the magic world), 6 juese,
-- 8 zhuangbei, 10 shicong, 11 canzhan, 13 jineng, 15 shangdian, 26 jingji, 30 yanfa; the others
-- are zhuxian. The server gives goods or a follower on completing 4, 7, 9, 12, 16, 22, 29 and 36.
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
	VALUES (3, '任务日志', 'renwu', 'rwxs03', '局长让你学会查看任务日志。', '打开任务日志', 100, 50, '接下的任务都记在任务日志里。', 'NPC', '打开任务日志看看。', 'NPC', '我看过任务日志了。', '主角', '很好, 以后常看看任务日志。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (4, '迷雾丛林', 'zhuxian', 'rwmf04', '魔法世界的迷雾丛林里出现了地精。', '打败迷雾丛林的地精', 300, 100, '迷雾丛林里的地精越来越多, 去赶走它们。', 'NPC', '迷雾丛林就在学院外。', 'NPC', '地精已经被赶走了, 我还得到了一个新手礼包。', '主角', '辛苦了, XXX。礼包就在你的背包里。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (5, '整理背包', 'beibao', 'rwmf05', '你的背包里多了一个新手礼包。', '打开背包里的新手礼包', 100, 50, '打开背包看看你得到了什么。', 'NPC', '背包在下方的菜单里。', 'NPC', '背包整理好了。', '主角', '这是奖励。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (6, '穿上装备', 'juese', 'rwmf06', '好的装备能让你更强。', '为角色穿上一件装备', 150, 60, '把装备穿上吧。', 'NPC', '在角色界面穿上装备。', 'NPC', '装备穿好了。', '主角', '现在你更强了。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (7, '佣兵营地', 'zhuxian', 'rwxs07', '一群佣兵占据了城外的营地。', '打败营地的佣兵', 300, 100, '佣兵们在城外扎营, 去赶走他们。', 'NPC', '营地就在城外。', 'NPC', '佣兵已经撤走了, 还留下了一块银刻魔石。', '主角', '干得漂亮, 魔石你就留着吧。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (8, '铸造装备', 'zhuangbei', 'rwxs08', '银刻魔石能让装备更强。', '铸造一件装备', 150, 60, '去铸造屋升级你的装备。', 'NPC', '铸造屋就在城里。', 'NPC', '装备升级好了。', '主角', '不错, 更结实了。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (9, '深林沼泽', 'zhuxian', 'rwmf09', '佣兵逃进了深林沼泽。', '打败沼泽里的佣兵', 400, 120, '沼泽里有佣兵扎营, 去看看。', 'NPC', '沼泽就在丛林后面。', 'NPC', '佣兵被打败了, 还有一位侍从愿意追随我。', '主角', '好好待你的侍从。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (10, '查看侍从', 'shicong', 'rwmf10', '你有了第一位侍从。', '在资料厅查看侍从', 150, 60, '去资料厅看看你的侍从。', 'NPC', '资料厅就在城里。', 'NPC', '我看过侍从了。', '主角', '很好。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (11, '侍从参战', 'canzhan', 'rwxs11', '侍从可以和你并肩作战。', '让侍从参战并通过关卡', 300, 100, '在战局里让侍从参战。', 'NPC', '把侍从放到红色区域。', 'NPC', '侍从已经参战了。', '主角', '配合得不错。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (12, '暗影谜地', 'zhuxian', 'rwmf12', '教众在暗影谜地举行仪式。', '打败暗影谜地的教众', 400, 120, '暗影谜地里聚集了教众。', 'NPC', '暗影谜地在沼泽深处。', 'NPC', '教众已经散去了, 还留下了一块魔法水晶。', '主角', '魔法水晶可以用来修炼技能。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (13, '修炼技能', 'jineng', 'rwmf13', '魔法水晶可以用来修炼技能。', '修炼一次技能', 200, 80, '去修炼场修炼技能吧。', 'NPC', '修炼场就在城里。', 'NPC', '技能修炼好了。', '主角', '你变得更强了。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (14, '城郊墓地', 'zhuxian', 'rwxs14', '墓地里出现了狂战士。', '打败墓地的狂战士和教众', 400, 120, '墓地里有狂战士出没。', 'NPC', '墓地在城郊。', 'NPC', '墓地安静下来了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (15, '购买药水', 'shangdian', 'rwxs15', '战斗前要备好药水。', '在商店买一瓶生命药水', 200, 80, '去商店买一瓶生命药水。', 'NPC', '商店在下方的菜单里。', 'NPC', '药水买好了。', '主角', '有备无患。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (16, '银色水滩', 'zhuxian', 'rwmf16', '银色水滩出现了敌人。', '打败银色水滩的敌人', 440, 130, '银色水滩出现了敌人, 去看看。', 'NPC', '银色水滩就在城外。', 'NPC', '敌人被打败了。还有一位侍从愿意追随我。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (17, '民营书馆', 'zhuxian', 'rwxs17', '民营书馆出现了敌人。', '打败民营书馆的敌人', 460, 135, '民营书馆出现了敌人, 去看看。', 'NPC', '民营书馆就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (18, '湖底冥宫', 'zhuxian', 'rwmf18', '湖底冥宫出现了敌人。', '打败湖底冥宫的敌人', 480, 140, '湖底冥宫出现了敌人, 去看看。', 'NPC', '湖底冥宫就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (19, '国企校园', 'zhuxian', 'rwxs19', '国企校园出现了敌人。', '打败国企校园的敌人', 500, 145, '国企校园出现了敌人, 去看看。', 'NPC', '国企校园就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (20, '虹天瀑布', 'zhuxian', 'rwmf20', '虹天瀑布出现了敌人。', '打败虹天瀑布的敌人', 520, 150, '虹天瀑布出现了敌人, 去看看。', 'NPC', '虹天瀑布就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (21, '化学工厂', 'zhuxian', 'rwxs21', '化学工厂出现了敌人。', '打败化学工厂的敌人', 540, 155, '化学工厂出现了敌人, 去看看。', 'NPC', '化学工厂就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (22, '废弃车间', 'zhuxian', 'rwxs22', '废弃车间出现了敌人。', '打败废弃车间的敌人', 560, 160, '废弃车间出现了敌人, 去看看。', 'NPC', '废弃车间就在城外。', 'NPC', '敌人被打败了。还有一位侍从愿意追随我。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (23, '火焰山路', 'zhuxian', 'rwmf23', '火焰山路出现了敌人。', '打败火焰山路的敌人', 580, 165, '火焰山路出现了敌人, 去看看。', 'NPC', '火焰山路就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (24, '冰火迷洞', 'zhuxian', 'rwmf24', '冰火迷洞出现了敌人。', '打败冰火迷洞的敌人', 600, 170, '冰火迷洞出现了敌人, 去看看。', 'NPC', '冰火迷洞就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (25, '秘实验室一', 'zhuxian', 'rwxs25', '秘实验室出现了敌人。', '打败秘实验室的敌人', 620, 175, '秘实验室出现了敌人, 去看看。', 'NPC', '秘实验室就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (26, '竞技场', 'jingji', 'rwxs26', '竞技场里高手云集。', '在竞技场挑战一次', 300, 100, '去竞技场试试身手。', 'NPC', '竞技场就在城里。', 'NPC', '我去过竞技场了。', '主角', '不错。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (27, '秘实验室二', 'zhuxian', 'rwxs27', '秘实验室出现了敌人。', '打败秘实验室的敌人', 660, 185, '秘实验室出现了敌人, 去看看。', 'NPC', '秘实验室就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (28, '秘实验室三', 'zhuxian', 'rwxs28', '秘实验室出现了敌人。', '打败秘实验室的敌人', 680, 190, '秘实验室出现了敌人, 去看看。', 'NPC', '秘实验室就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (29, '秘实验室四', 'zhuxian', 'rwxs29', '秘实验室出现了敌人。', '打败秘实验室的敌人', 700, 195, '秘实验室出现了敌人, 去看看。', 'NPC', '秘实验室就在城外。', 'NPC', '敌人被打败了。还留下了一块黑色晶体。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (30, '研发装备', 'yanfa', 'rwxs30', '黑色晶体可以用来研发新装备。', '在商店研发一件装备', 300, 100, '去商店研发一件新装备。', 'NPC', '商店在下方的菜单里。', 'NPC', '新装备研发好了。', '主角', '很好。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (31, '地下仓库一', 'zhuxian', 'rwxs31', '地下仓库出现了敌人。', '打败地下仓库的敌人', 740, 205, '地下仓库出现了敌人, 去看看。', 'NPC', '地下仓库就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (32, '地下仓库二', 'zhuxian', 'rwxs32', '地下仓库出现了敌人。', '打败地下仓库的敌人', 760, 210, '地下仓库出现了敌人, 去看看。', 'NPC', '地下仓库就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (33, '地下仓库三', 'zhuxian', 'rwxs33', '地下仓库出现了敌人。', '打败地下仓库的敌人', 780, 215, '地下仓库出现了敌人, 去看看。', 'NPC', '地下仓库就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (34, '地下仓库四', 'zhuxian', 'rwxs34', '地下仓库出现了敌人。', '打败地下仓库的敌人', 800, 220, '地下仓库出现了敌人, 去看看。', 'NPC', '地下仓库就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (35, '冰凌雪峰一', 'zhuxian', 'rwmf35', '冰凌雪峰出现了敌人。', '打败冰凌雪峰的敌人', 820, 225, '冰凌雪峰出现了敌人, 去看看。', 'NPC', '冰凌雪峰就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (36, '冰凌雪峰二', 'zhuxian', 'rwmf36', '冰凌雪峰出现了敌人。', '打败冰凌雪峰的敌人', 840, 230, '冰凌雪峰出现了敌人, 去看看。', 'NPC', '冰凌雪峰就在城外。', 'NPC', '敌人被打败了。还有一位侍从愿意追随我。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (37, '冰凌雪峰三', 'zhuxian', 'rwmf37', '冰凌雪峰出现了敌人。', '打败冰凌雪峰的敌人', 860, 235, '冰凌雪峰出现了敌人, 去看看。', 'NPC', '冰凌雪峰就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (38, '冰凌雪峰四', 'zhuxian', 'rwmf38', '冰凌雪峰出现了敌人。', '打败冰凌雪峰的敌人', 880, 240, '冰凌雪峰出现了敌人, 去看看。', 'NPC', '冰凌雪峰就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (39, '通天云梯一', 'zhuxian', 'rwmf39', '通天云梯出现了敌人。', '打败通天云梯的敌人', 900, 245, '通天云梯出现了敌人, 去看看。', 'NPC', '通天云梯就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (40, '通天云梯二', 'zhuxian', 'rwmf40', '通天云梯出现了敌人。', '打败通天云梯的敌人', 920, 250, '通天云梯出现了敌人, 去看看。', 'NPC', '通天云梯就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (41, '通天云梯三', 'zhuxian', 'rwmf41', '通天云梯出现了敌人。', '打败通天云梯的敌人', 940, 255, '通天云梯出现了敌人, 去看看。', 'NPC', '通天云梯就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (42, '通天云梯四', 'zhuxian', 'rwmf42', '通天云梯出现了敌人。', '打败通天云梯的敌人', 960, 260, '通天云梯出现了敌人, 去看看。', 'NPC', '通天云梯就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (43, '水下通道一', 'zhuxian', 'rwxs43', '水下通道出现了敌人。', '打败水下通道的敌人', 980, 265, '水下通道出现了敌人, 去看看。', 'NPC', '水下通道就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (44, '水下通道二', 'zhuxian', 'rwxs44', '水下通道出现了敌人。', '打败水下通道的敌人', 1000, 270, '水下通道出现了敌人, 去看看。', 'NPC', '水下通道就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (45, '水下通道三', 'zhuxian', 'rwxs45', '水下通道出现了敌人。', '打败水下通道的敌人', 1020, 275, '水下通道出现了敌人, 去看看。', 'NPC', '水下通道就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (46, '水下通道四', 'zhuxian', 'rwxs46', '水下通道出现了敌人。', '打败水下通道的敌人', 1040, 280, '水下通道出现了敌人, 去看看。', 'NPC', '水下通道就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (47, '空中城堡一', 'zhuxian', 'rwmf47', '空中城堡出现了敌人。', '打败空中城堡的敌人', 1060, 285, '空中城堡出现了敌人, 去看看。', 'NPC', '空中城堡就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (48, '空中城堡二', 'zhuxian', 'rwmf48', '空中城堡出现了敌人。', '打败空中城堡的敌人', 1080, 290, '空中城堡出现了敌人, 去看看。', 'NPC', '空中城堡就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (49, '空中城堡三', 'zhuxian', 'rwmf49', '空中城堡出现了敌人。', '打败空中城堡的敌人', 1100, 295, '空中城堡出现了敌人, 去看看。', 'NPC', '空中城堡就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (50, '空中城堡四', 'zhuxian', 'rwmf50', '空中城堡出现了敌人。', '打败空中城堡的敌人', 1120, 300, '空中城堡出现了敌人, 去看看。', 'NPC', '空中城堡就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (51, '地心控台一', 'zhuxian', 'rwxs51', '地心控台出现了敌人。', '打败地心控台的敌人', 1140, 305, '地心控台出现了敌人, 去看看。', 'NPC', '地心控台就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (52, '地心控台二', 'zhuxian', 'rwxs52', '地心控台出现了敌人。', '打败地心控台的敌人', 1160, 310, '地心控台出现了敌人, 去看看。', 'NPC', '地心控台就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (53, '地心控台三', 'zhuxian', 'rwxs53', '地心控台出现了敌人。', '打败地心控台的敌人', 1180, 315, '地心控台出现了敌人, 去看看。', 'NPC', '地心控台就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (54, '地心控台四', 'zhuxian', 'rwxs54', '地心控台出现了敌人。', '打败地心控台的敌人', 1200, 320, '地心控台出现了敌人, 去看看。', 'NPC', '地心控台就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (55, '地心控台五', 'zhuxian', 'rwxs55', '地心控台出现了敌人。', '打败地心控台的敌人', 1220, 325, '地心控台出现了敌人, 去看看。', 'NPC', '地心控台就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (56, '梦幻天境一', 'zhuxian', 'rwmf56', '梦幻天境出现了敌人。', '打败梦幻天境的敌人', 1240, 330, '梦幻天境出现了敌人, 去看看。', 'NPC', '梦幻天境就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (57, '梦幻天境二', 'zhuxian', 'rwmf57', '梦幻天境出现了敌人。', '打败梦幻天境的敌人', 1260, 335, '梦幻天境出现了敌人, 去看看。', 'NPC', '梦幻天境就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (58, '梦幻天境三', 'zhuxian', 'rwmf58', '梦幻天境出现了敌人。', '打败梦幻天境的敌人', 1280, 340, '梦幻天境出现了敌人, 去看看。', 'NPC', '梦幻天境就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (59, '梦幻天境四', 'zhuxian', 'rwmf59', '梦幻天境出现了敌人。', '打败梦幻天境的敌人', 1300, 345, '梦幻天境出现了敌人, 去看看。', 'NPC', '梦幻天境就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');
INSERT INTO tab_mission (id, name, type, code, juqing, wancheng, mcoin, exp, fabu1duihua, fabu1duixiang, tishi1duihua, tishi1duixiang, tijiao1duihua, tijiao1duixiang, lingqu1duihua, lingqu1duixiang)
	VALUES (60, '梦幻天境五', 'zhuxian', 'rwmf60', '梦幻天境出现了敌人。', '打败梦幻天境的敌人', 1320, 350, '梦幻天境出现了敌人, 去看看。', 'NPC', '梦幻天境就在城外。', 'NPC', '敌人被打败了。', '主角', '干得好, XXX。', 'NPC');

-- tab_guanqia and tab_guanwu: one stage each per id, read joined on id; xsgk01..48 the present
-- world, mfgk01..48 the magic world (city 1), each in 4 chapters of 3 areas (Datas.guanqiashu).
-- The main-line missions take their stages in the order of progress (Datas.guanName), which goes
-- between the worlds; a mission's last stage is the one whose next (number + 1) has another
-- mission_code. mfgk48, the very last, is of no mission. xsgk49 is no stage: it is read only as
-- the stage after xsgk48, the last of mission 55.
-- Monster places are grid nodes (depth 1-5)*10 + (column 1-9), on the enemies' right half; the
-- main-line stages put them in the leader's row (depth 3, FightScene puts the leader on 31), as
-- two of the starting heroes strike only along their own row, at levels that each of the three,
-- alone, wins at the level that the chain brings it to (StageFightsTest).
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
	VALUES (1, 'dijing', '37,38', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (2, 'xsgk02', '地精巢穴', '地精的巢穴就在树林深处。', 'rwxs02', 25, 60, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (2, 'dijing', '37,38,39', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (3, 'xsgk03', '营地外围', '佣兵在营地外围巡逻。', 'rwxs07', 30, 70, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (3, 'dijing', '37', 1, 'yongbing', '38', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (4, 'xsgk04', '佣兵营地', '营地里的佣兵拿起了武器。', 'rwxs07', 35, 80, 2, 1, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (4, 'yongbing', '37,38', 1, 'dijing', '39', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (5, 'xsgk05', '废弃仓库', '守卫把守着废弃的仓库。', 'rwxs11', 40, 90, 2, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (5, 'shouwei', '37', 1, 'yongbing', '38,39', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (6, 'xsgk06', '仓库深处', '仓库深处传来奇怪的声音。', 'rwxs11', 45, 100, 2, 2, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (6, 'shouwei', '37,38', 2, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (7, 'xsgk07', '教众据点', '教众在这里举行仪式。', 'rwxs11', 50, 120, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (7, 'dijing', '37,38', 3, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (8, 'xsgk08', '城郊墓地', '墓地里有狂战士出没。', 'rwxs14', 55, 130, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (8, 'kuangzhanshi', '37', 3, 'jiaozhong', '38,39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (16, 'xsgk09', '墓地深处', '侍从和你一起走进墓地深处。', 'rwxs14', 60, 140, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (16, 'jiaozhong', '37', 2, 'shouwei', '38,39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (17, 'xsgk10', '教众余党', '教众的余党藏在墓地后面。', 'rwxs14', 65, 150, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (17, 'jiaozhong', '37,38', 2, 'shouwei', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (9, 'mfgk01', '迷雾小径', '迷雾里有地精在游荡。', 'rwmf04', 20, 50, 1, 0, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (9, 'dijing', '37,38', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (10, 'mfgk02', '迷雾深处', '地精躲在迷雾深处。', 'rwmf04', 25, 60, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (10, 'dijing', '37,38,39', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (11, 'mfgk03', '沼泽边缘', '佣兵在沼泽边缘扎营。', 'rwmf09', 30, 70, 1, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (11, 'dijing', '37', 1, 'yongbing', '38', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (12, 'mfgk04', '沼泽营地', '沼泽里的佣兵拿起了武器。', 'rwmf09', 35, 80, 2, 1, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (12, 'yongbing', '37,38', 1, 'dijing', '39', 1);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (13, 'mfgk05', '暗影入口', '守卫把守着暗影谜地的入口。', 'rwmf12', 40, 90, 2, 1, '');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (13, 'shouwei', '39', 2, 'yongbing', '37,38', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (14, 'mfgk06', '暗影回廊', '回廊深处传来奇怪的声音。', 'rwmf12', 45, 100, 2, 2, '0.1');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (14, 'shouwei', '37,38', 1, '', '', 0);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (15, 'mfgk07', '暗影祭坛', '教众在祭坛前举行仪式。', 'rwmf12', 50, 120, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (15, 'jiaozhong', '37', 2, 'shouwei', '38,39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (18, 'xsgk11', '民营书馆一', '民营书馆里有教众出没。', 'rwxs17', 70, 150, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (18, 'jiaozhong', '37,38', 2, 'shouwei', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (19, 'xsgk12', '民营书馆二', '民营书馆深处还有敌人。', 'rwxs17', 75, 160, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (19, 'shouwei', '37,38', 2, 'jiaozhong', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (20, 'xsgk13', '民营书馆三', '民营书馆里有教众出没。', 'rwxs17', 80, 170, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (20, 'jiaozhong', '38,39', 3, 'shouwei', '37', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (21, 'xsgk14', '国企校园一', '国企校园里有佣兵出没。', 'rwxs19', 85, 180, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (21, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (22, 'xsgk15', '国企校园二', '国企校园深处还有敌人。', 'rwxs19', 90, 190, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (22, 'kuangzhanshi', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (23, 'xsgk16', '国企校园三', '国企校园里有佣兵出没。', 'rwxs19', 95, 200, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (23, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (24, 'xsgk17', '国企校园四', '国企校园的首领就在这里。', 'rwxs19', 100, 210, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (24, 'jingshenboshi', '39', 2, 'yongbing', '37,38', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (25, 'xsgk18', '化学工厂一', '化学工厂里有守卫出没。', 'rwxs21', 105, 220, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (25, 'shouwei', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (26, 'xsgk19', '化学工厂二', '化学工厂深处还有敌人。', 'rwxs21', 110, 230, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (26, 'jiaozhong', '37,38', 3, 'shouwei', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (27, 'xsgk20', '化学工厂三', '化学工厂里有守卫出没。', 'rwxs21', 115, 240, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (27, 'shouwei', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (28, 'xsgk21', '化学工厂四', '化学工厂深处还有敌人。', 'rwxs21', 120, 250, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (28, 'jiaozhong', '37,38', 3, 'shouwei', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (29, 'xsgk22', '废弃车间一', '废弃车间里有狂战士出没。', 'rwxs22', 125, 260, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (29, 'kuangzhanshi', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (30, 'xsgk23', '废弃车间二', '废弃车间深处还有敌人。', 'rwxs22', 130, 270, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (30, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (31, 'xsgk24', '废弃车间三', '废弃车间里有狂战士出没。', 'rwxs22', 135, 280, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (31, 'kuangzhanshi', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (32, 'xsgk25', '废弃车间四', '废弃车间深处还有敌人。', 'rwxs22', 140, 290, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (32, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (33, 'xsgk26', '秘实验室一', '秘实验室里有教众出没。', 'rwxs25', 145, 300, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (33, 'jiaozhong', '38,39', 5, 'kuangzhanshi', '37', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (34, 'xsgk27', '秘实验室二', '秘实验室深处还有敌人。', 'rwxs25', 150, 310, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (34, 'kuangzhanshi', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (35, 'xsgk28', '秘实验室三', '秘实验室里有教众出没。', 'rwxs27', 155, 320, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (35, 'jiaozhong', '37,38', 5, 'kuangzhanshi', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (36, 'xsgk29', '秘实验室四', '秘实验室深处还有敌人。', 'rwxs28', 160, 330, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (36, 'kuangzhanshi', '37,38', 5, 'jiaozhong', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (37, 'xsgk30', '秘实验室五', '秘实验室的首领就在这里。', 'rwxs29', 165, 340, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (37, 'jingshenboshi', '37', 2, 'jiaozhong', '38,39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (38, 'xsgk31', '地下仓库一', '地下仓库里有守卫出没。', 'rwxs31', 170, 350, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (38, 'shouwei', '37,38', 4, 'kuangzhanshi', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (39, 'xsgk32', '地下仓库二', '地下仓库深处还有敌人。', 'rwxs31', 175, 360, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (39, 'kuangzhanshi', '37,38', 4, 'shouwei', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (40, 'xsgk33', '地下仓库三', '地下仓库里有守卫出没。', 'rwxs32', 180, 370, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (40, 'shouwei', '38,39', 4, 'kuangzhanshi', '37', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (41, 'xsgk34', '地下仓库四', '地下仓库深处还有敌人。', 'rwxs33', 185, 380, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (41, 'kuangzhanshi', '37,38', 4, 'shouwei', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (42, 'xsgk35', '地下仓库五', '地下仓库里有守卫出没。', 'rwxs34', 190, 390, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (42, 'shouwei', '37,38', 4, 'kuangzhanshi', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (43, 'xsgk36', '水下通道一', '水下通道里有教众出没。', 'rwxs43', 195, 400, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (43, 'jiaozhong', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (44, 'xsgk37', '水下通道二', '水下通道深处还有敌人。', 'rwxs43', 200, 410, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (44, 'yongbing', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (45, 'xsgk38', '水下通道三', '水下通道里有教众出没。', 'rwxs44', 205, 420, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (45, 'jiaozhong', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (46, 'xsgk39', '水下通道四', '水下通道深处还有敌人。', 'rwxs44', 210, 430, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (46, 'yongbing', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (47, 'xsgk40', '水下通道五', '水下通道里有教众出没。', 'rwxs45', 215, 440, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (47, 'jiaozhong', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (48, 'xsgk41', '水下通道六', '水下通道深处还有敌人。', 'rwxs46', 220, 450, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (48, 'yongbing', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (49, 'xsgk42', '地心控台一', '地心控台里有狂战士出没。', 'rwxs51', 225, 460, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (49, 'kuangzhanshi', '37,38', 6, 'jiaozhong', '39', 6);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (50, 'xsgk43', '地心控台二', '地心控台深处还有敌人。', 'rwxs51', 230, 470, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (50, 'jiaozhong', '37,38', 6, 'kuangzhanshi', '39', 6);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (51, 'xsgk44', '地心控台三', '地心控台里有狂战士出没。', 'rwxs52', 235, 480, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (51, 'kuangzhanshi', '37,38', 6, 'jiaozhong', '39', 6);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (52, 'xsgk45', '地心控台四', '地心控台深处还有敌人。', 'rwxs52', 240, 490, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (52, 'jiaozhong', '37,38', 6, 'kuangzhanshi', '39', 6);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (53, 'xsgk46', '地心控台五', '地心控台里有狂战士出没。', 'rwxs53', 245, 500, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (53, 'kuangzhanshi', '37,38', 6, 'jiaozhong', '39', 6);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (54, 'xsgk47', '地心控台六', '地心控台深处还有敌人。', 'rwxs54', 250, 510, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (54, 'jiaozhong', '37,38', 7, 'kuangzhanshi', '39', 7);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (55, 'xsgk48', '地心控台七', '地心控台的首领就在这里。', 'rwxs55', 255, 520, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (55, 'anheijiaozhu', '37', 5, 'kuangzhanshi', '38,39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (56, 'mfgk08', '银色水滩一', '银色水滩里有地精出没。', 'rwmf16', 55, 120, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (56, 'dijing', '37,38', 2, 'yongbing', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (57, 'mfgk09', '银色水滩二', '银色水滩深处还有敌人。', 'rwmf16', 60, 130, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (57, 'yongbing', '37,38', 2, 'dijing', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (58, 'mfgk10', '银色水滩三', '银色水滩里有地精出没。', 'rwmf16', 65, 140, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (58, 'dijing', '37,38', 2, 'yongbing', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (59, 'mfgk11', '湖底冥宫一', '湖底冥宫里有佣兵出没。', 'rwmf18', 70, 150, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (59, 'yongbing', '37,38', 2, 'shouwei', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (60, 'mfgk12', '湖底冥宫二', '湖底冥宫深处还有敌人。', 'rwmf18', 75, 160, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (60, 'shouwei', '37,38', 2, 'yongbing', '39', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (61, 'mfgk13', '湖底冥宫三', '湖底冥宫里有佣兵出没。', 'rwmf18', 80, 170, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (61, 'yongbing', '37,38', 3, 'shouwei', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (62, 'mfgk14', '虹天瀑布一', '虹天瀑布里有守卫出没。', 'rwmf20', 85, 180, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (62, 'shouwei', '37,38', 3, 'dijing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (63, 'mfgk15', '虹天瀑布二', '虹天瀑布深处还有敌人。', 'rwmf20', 90, 190, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (63, 'dijing', '37,38', 3, 'shouwei', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (64, 'mfgk16', '虹天瀑布三', '虹天瀑布里有守卫出没。', 'rwmf20', 95, 200, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (64, 'shouwei', '37,38', 3, 'dijing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (65, 'mfgk17', '虹天瀑布四', '虹天瀑布的首领就在这里。', 'rwmf20', 100, 210, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (65, 'jingshenboshi', '39', 2, 'shouwei', '37,38', 2);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (66, 'mfgk18', '火焰山路一', '火焰山路里有教众出没。', 'rwmf23', 105, 220, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (66, 'jiaozhong', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (67, 'mfgk19', '火焰山路二', '火焰山路深处还有敌人。', 'rwmf23', 110, 230, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (67, 'yongbing', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (68, 'mfgk20', '火焰山路三', '火焰山路里有教众出没。', 'rwmf23', 115, 240, 3, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (68, 'jiaozhong', '37,38', 3, 'yongbing', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (69, 'mfgk21', '火焰山路四', '火焰山路深处还有敌人。', 'rwmf23', 120, 250, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (69, 'yongbing', '37,38', 3, 'jiaozhong', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (70, 'mfgk22', '冰火迷洞一', '冰火迷洞里有狂战士出没。', 'rwmf24', 125, 260, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (70, 'kuangzhanshi', '38,39', 4, 'shouwei', '37', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (71, 'mfgk23', '冰火迷洞二', '冰火迷洞深处还有敌人。', 'rwmf24', 130, 270, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (71, 'shouwei', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (72, 'mfgk24', '冰火迷洞三', '冰火迷洞里有狂战士出没。', 'rwmf24', 135, 280, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (72, 'kuangzhanshi', '37,38', 4, 'shouwei', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (73, 'mfgk25', '冰火迷洞四', '冰火迷洞深处还有敌人。', 'rwmf24', 140, 290, 4, 2, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (73, 'shouwei', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (74, 'mfgk26', '冰凌雪峰一', '冰凌雪峰里有教众出没。', 'rwmf35', 145, 300, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (74, 'jiaozhong', '37,38', 4, 'dijing', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (75, 'mfgk27', '冰凌雪峰二', '冰凌雪峰深处还有敌人。', 'rwmf35', 150, 310, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (75, 'dijing', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (76, 'mfgk28', '冰凌雪峰三', '冰凌雪峰里有教众出没。', 'rwmf36', 155, 320, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (76, 'jiaozhong', '37,38', 4, 'dijing', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (77, 'mfgk29', '冰凌雪峰四', '冰凌雪峰深处还有敌人。', 'rwmf37', 160, 330, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (77, 'dijing', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (78, 'mfgk30', '冰凌雪峰五', '冰凌雪峰的首领就在这里。', 'rwmf38', 165, 340, 4, 3, '0.2');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (78, 'anheijiaozhu', '37', 3, 'jiaozhong', '38,39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (79, 'mfgk31', '通天云梯一', '通天云梯里有佣兵出没。', 'rwmf39', 170, 350, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (79, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (80, 'mfgk32', '通天云梯二', '通天云梯深处还有敌人。', 'rwmf39', 175, 360, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (80, 'kuangzhanshi', '37,38', 4, 'yongbing', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (81, 'mfgk33', '通天云梯三', '通天云梯里有佣兵出没。', 'rwmf40', 180, 370, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (81, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (82, 'mfgk34', '通天云梯四', '通天云梯深处还有敌人。', 'rwmf41', 185, 380, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (82, 'kuangzhanshi', '37,38', 4, 'yongbing', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (83, 'mfgk35', '通天云梯五', '通天云梯里有佣兵出没。', 'rwmf42', 190, 390, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (83, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (84, 'mfgk36', '空中城堡一', '空中城堡里有守卫出没。', 'rwmf47', 195, 400, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (84, 'shouwei', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (85, 'mfgk37', '空中城堡二', '空中城堡深处还有敌人。', 'rwmf47', 200, 410, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (85, 'jiaozhong', '37,38', 5, 'shouwei', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (86, 'mfgk38', '空中城堡三', '空中城堡里有守卫出没。', 'rwmf48', 205, 420, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (86, 'shouwei', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (87, 'mfgk39', '空中城堡四', '空中城堡深处还有敌人。', 'rwmf48', 210, 430, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (87, 'jiaozhong', '37,38', 5, 'shouwei', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (88, 'mfgk40', '空中城堡五', '空中城堡里有守卫出没。', 'rwmf49', 215, 440, 5, 3, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (88, 'shouwei', '37,38', 4, 'jiaozhong', '39', 4);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (89, 'mfgk41', '空中城堡六', '空中城堡深处还有敌人。', 'rwmf50', 220, 450, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (89, 'jiaozhong', '37,38', 5, 'shouwei', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (90, 'mfgk42', '梦幻天境一', '梦幻天境里有狂战士出没。', 'rwmf56', 225, 460, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (90, 'kuangzhanshi', '37,38', 5, 'yongbing', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (91, 'mfgk43', '梦幻天境二', '梦幻天境深处还有敌人。', 'rwmf56', 230, 470, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (91, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (92, 'mfgk44', '梦幻天境三', '梦幻天境里有狂战士出没。', 'rwmf57', 235, 480, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (92, 'kuangzhanshi', '37,38', 5, 'yongbing', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (93, 'mfgk45', '梦幻天境四', '梦幻天境深处还有敌人。', 'rwmf58', 240, 490, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (93, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (94, 'mfgk46', '梦幻天境五', '梦幻天境里有狂战士出没。', 'rwmf59', 245, 500, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (94, 'kuangzhanshi', '37,38', 5, 'yongbing', '39', 5);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (95, 'mfgk47', '梦幻天境六', '梦幻天境深处还有敌人。', 'rwmf60', 250, 510, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (95, 'yongbing', '37,38', 3, 'kuangzhanshi', '39', 3);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (96, 'mfgk48', '梦幻天境七', '梦幻天境的首领就在这里。', '', 255, 520, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (96, 'anheijiaozhu', '47', 10, 'kuangzhanshi', '45,49', 10);
INSERT INTO tab_guanqia (id, shijie, name, jianjie, mission_code, win_exp, win_mcoin, mofashuijing, yinkemoshi, heisejingti)
	VALUES (97, 'xsgk49', '地心控台八', '地心控台的尽头。', '', 260, 530, 6, 4, '0.3');
INSERT INTO tab_guanwu (id, guaiwu1_name, guaiwu1_weizhi, guaiwu1_lev, guaiwu2_name, guaiwu2_weizhi, guaiwu2_lev)
	VALUES (97, 'anheijiaozhu', '47', 10, 'kuangzhanshi', '45,49', 10);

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

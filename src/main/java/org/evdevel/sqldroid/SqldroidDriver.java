package org.evdevel.sqldroid;

import org.sqldroid.SQLDroidDriver;

/**
 * 游戏服务器的JDBC驱动: 由org.sqldroid的驱动处理"jdbc:sqldroid:"地址, 加载时即注册
 */
public class SqldroidDriver extends SQLDroidDriver {
}

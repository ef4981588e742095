package com.evdevel.mina.client;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.Exception.TimeroutException;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.SrcParam;
import com.evdevel.json.JsonCovert;
import com.evdevel.net.IoSession;
import com.evdevel.pxsj.server.Server;
import com.evdevel.refect.MethodInstance;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通讯模块的抽象
 *
 */
public abstract class BaseClient implements Runnable {
	/**
	 * Shared by every BaseClient. Request ids come from one counter, and all pending replies sit
	 * in one map keyed by that id.
	 */
	private  static Long postid = 0l;
	private  static Map<Long, Object> postMap = Collections.synchronizedMap(new HashMap<Long, Object>());
	
	private Thread cuThread;//当前线程
	private SendThread sendThread;//发送线程
	private IoSession session;//session.对应服务端的session
	private boolean connect = false;//是否在运行中
	private Server server;//服务
	
	
	public BaseClient(String driver ,String dburl , Set<Class<?>> classes){
		server = new Server(driver , dburl , classes);
		System.out.println(driver + "\n"+ dburl );
	}
	/**
	 * 是否在运行中
	 * @return
	 */
	public boolean isConnect() {
		return connect;
	}
	
	/**
	 * 连接服务器
	 * @param args
	 * @return
	 */
	public boolean connect(Object args) {
		if(!connect){
			session = server.connect();
			if(session!=null){
				connect = true;
				// The reader and send threads both keep running only while connect is true.
				cuThread = new Thread(this);
				cuThread.start();
				sendThread = new SendThread() ; 
				sendThread.start();
			}
		}
		return connect;
	}
	
	/**
	 * 发送post请求
	 * @param url
	 * @param obj
	 * @return
	 * @throws TimeroutException 
	 */
	public Object post(String url,Object obj) throws TimeroutException{
		Object result = null ;
		if(connect){
			boolean post = false;
			long id;
			synchronized (postMap) {
				postid++;
				id = postid;
			}
			// Keeps the caller waiting until messageReceived stores a reply for this id, at most 15 s
			// and only while the connection is open.
			long start = System.currentTimeMillis();
			while(!post ||postMap.get(id) == null){
				if(!connect || System.currentTimeMillis() - start > 15000){
					postMap.remove(id);
					throw new TimeroutException(url);
				}
				if(!post){
					post = true;
					JSONObject data = new JSONObject();
					try {
						data.put("do", url);
						data.put("param", obj);
						data.put("id", id);
						// The id is registered before writing, so a reply that comes back at once
						// passes the containsKey check instead of being dropped.
						postMap.put(id, null);
						session.write(data.toString());
					} catch (Exception e) {
						e.printStackTrace();
						return result;
					}
				}
				synchronized (postMap) {
					try {
						if(postMap.get(id) == null)
							postMap.wait(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// Removing the entry leaves the map holding only requests still waiting.
			result = postMap.remove(id);
		}
		return result;
	}
	
	/**
	 * 发送请求
	 * @param url
	 * @param obj
	 * @return 
	 */
	public boolean send(String url,Object obj){
		boolean sent = false;
		if(connect){
			JSONObject data = new JSONObject();
			try {
				data.put("do", url);
				data.put("param", obj);
				
				session.write(data.toString());
				sent = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sent;
	}
	
	public void messageReceived(IoSession ioSession, Object message) throws Exception {
		try{
			JSONObject data = new JSONObject(message.toString());
			String name = data.getString("do");
			Object param = data.get("param");
			
			// Replies with an id are stored only if post() registered that id, and the waiting
			// post() is woken. Any others are ignored.
			if(data.has("id")){
				Long id = data.getLong("id");
				synchronized (postMap) {
					if(postMap.containsKey(id))
						postMap.put(id,param);
					postMap.notifyAll();
				}
			}else{
				List<MethodInstance> list = findMethodInstance(name);
				if(list!=null)
					for (int i = list.size()-1 ; i >-1; i--) {
						MethodInstance instance = list.get(i);
						instance.invoke(getParams(param, instance.getMethod()));
					}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 注解参数
	 * @param params
	 * @param method
	 * @return
	 */
	private Object[] getParams(Object params,Method method){
		Annotation[][] mAnnotations = method.getParameterAnnotations();
		Object[] args = new Object[method.getParameterTypes().length];
		Class<?>[] cl = method.getParameterTypes();
		try{
			for (int j = 0; j < cl.length; j++) {
				Annotation[] annotations = mAnnotations[j];
				if (annotations.length > 0) {
					if (annotations[0] instanceof Param) {
						Param param = (Param) annotations[0];
						String name = param.value();
						Type type  = cl[j];
						args[j] = JsonCovert.covert(type, params, name);
					} else if(annotations[0] instanceof SrcParam ){
						args[j] = params;
					}
				}
			} 
			return args;
		}catch(Exception e){
			e.printStackTrace();
		}
		return args;
		
	}
	
	@Override
	public void run() {
		// The loop ends after close() clears connect. A read that fails because the session is
		// closed means the connection is lost, so close() is called here; other exceptions are ignored.
		while (connect) {// 如果开启了
			try {
				messageReceived(session, session.nextMessage());
			} catch (Exception e) {
				if (connect && session.isClosed())
					close();
			}
		}
	}
	
	/**
	 * 关闭连接
	 * @return
	 */
	public boolean close(){
		// Needs an earlier successful connect, since session is used. connect is cleared first, so
		// the reader does not take this close for a lost connection.
		connect = false ; 
		session.close();
		session = null ; 
		return true;
	}

	
	
	/**
	 * 实现类应该自己存储注册类的方法回调
	 * @param name
	 * @return
	 */
	public abstract List<MethodInstance> findMethodInstance(String name);
  
	/**
	 * Messages are written in the order send() queued them. Each write happens while holding the
	 * queue lock.
	 */
	class SendThread extends Thread{
		private List<String> msgs = new ArrayList<String>() ;

		public void send( String msg){
			synchronized (msgs) {
				msgs.add(msg) ; 
				msgs.notify() ; 
			}
		}

		@Override
		public void run() {
			while (connect) {
				synchronized (msgs) {
					if (msgs.isEmpty()) {
						try {
							msgs.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else { 
						String msg = msgs.remove(0);
						try {
							session.write(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} 
				} 
			}
		}
	}
}

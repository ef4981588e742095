/*
 * Builds the request table. For each given class that carries @Service and is concrete and
 * top-level, one instance is made, and each of that class's own methods carrying @Request is
 * registered under the annotation's value, paired with that instance. getHandler then looks a name
 * up and returns null for an unknown name.
 */
package com.evdevel.refect;

import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 服务类的反射:每个@Service类一个实例,@Request的名字对应处理方法
 */
public class ServiceRefect {
	private List<Object> services = new ArrayList<Object>();
	private Map<String, MethodInstance> handlers = new HashMap<String, MethodInstance>();

	public ServiceRefect(Set<Class<?>> classes) throws Exception {
		for (Class<?> c : classes) {
			// 只取顶层的具体服务类,内部类(如定时任务)不算
			if (c.getAnnotation(Service.class) == null || c.isInterface()
					|| Modifier.isAbstract(c.getModifiers()) || c.getEnclosingClass() != null)
				continue;
			// newInstance needs an accessible no-argument constructor, and any failure here aborts
			// the whole constructor.
			Object service = c.newInstance();
			services.add(service);
			// 只看本类声明的方法,继承来的方法由父类自己的实例处理
			for (Method m : c.getDeclaredMethods()) {
				Request request = m.getAnnotation(Request.class);
				if (request == null)
					continue;
				// The first registration of a name wins. The iteration order of the given set
				// decides which class keeps a duplicated name; later classes only get a warning.
				if (handlers.containsKey(request.value())) {
					System.err.println("duplicate request " + request.value() + " in " + c.getName());
					continue;
				}
				handlers.put(request.value(), new MethodInstance(service, m));
			}
		}
	}

	public List<Object> getServices() {
		return services;
	}

	public MethodInstance getHandler(String name) {
		return handlers.get(name);
	}
}

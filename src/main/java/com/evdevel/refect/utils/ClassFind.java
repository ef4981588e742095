/*
 * Lists the classes that sit directly in one package, from both directories and jars seen by the
 * context class loader. They are sorted by name and loaded without running their static
 * initializers. Subpackages are not searched. Any error is printed, and whatever was loaded before
 * it is returned, which can be an empty set.
 */
package com.evdevel.refect.utils;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 查找类路径上某个包里的类
 */
public class ClassFind {

	public static Set<Class<?>> getClasses(String packageName) {
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		// Resource paths use slashes, so "a.b" becomes "a/b".
		String path = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<String> names = new ArrayList<String>();
		try {
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					// Decoding undoes URL escapes such as %20 in the directory path. listFiles
					// gives null when the path is not a readable directory, and that URL is then
					// skipped.
					File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
					if (files == null)
						continue;
					for (File f : files) {
						// Cutting six characters drops ".class", so "Foo.class" becomes
						// "<package>.Foo". Nested classes such as "Foo$1" are kept as well.
						if (f.isFile() && f.getName().endsWith(".class"))
							names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						// The indexOf test drops entries in deeper folders: for path "a/b",
						// "a/b/C.class" is kept and "a/b/c/D.class" is not.
						if (name.startsWith(path + "/") && name.endsWith(".class")
								&& name.indexOf('/', path.length() + 1) < 0)
							names.add(name.substring(0, name.length() - 6).replace('/', '.'));
					}
				}
			}
			// Sorting gives a fixed order that does not depend on how the file system or the jar
			// lists its entries.
			Collections.sort(names);
			for (String name : names)
				classes.add(Class.forName(name, false, loader));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return classes;
	}
}

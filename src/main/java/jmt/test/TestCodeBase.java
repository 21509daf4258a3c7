/*
 * Loads every resource of each named archive from a fixed directory into one code base, timing
 * each archive and the whole run, then prints the code base and heap growth before and after a
 * garbage collection. A failing resource is printed and skipped; any other exception ends the run.
 */
package jmt.test;

import java.io.File;

import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.io.ResourceFactory;
import jmt.codebase.io.Resources;

public class TestCodeBase {
	public static void main(String args[]) {

		// With no arguments, one default archive name is used.
		if (args.length==0) {
			args=new String[]{"fatsource.jar"};
		}
		CodeBase codebase=CodeBaseFactory.createCodeBase();
		try {
			long time=System.currentTimeMillis();
			// Used heap is total minus free; later readings subtract this baseline, so 2,048,000
			// extra bytes print as 2000 KB.
			long memory=Runtime.getRuntime().totalMemory()-
			Runtime.getRuntime().freeMemory();
			for (int i=0;i<args.length;i++) {
				long parttime=System.currentTimeMillis();
				Resources resources=ResourceFactory.createResources(new File(
						"C:\\Temp\\"+args[i]));
				while (resources.hasNext()) {
					// Catching per resource keeps one bad entry from stopping the rest of the
					// archive.
					try {
						codebase.addResource(resources.next());
					}
					catch (Exception e) {
						System.out.println("exception "+e);
						e.printStackTrace(System.out);
					}
				}
				System.out.println(args[i]+" eclapsed : "+
					(System.currentTimeMillis()-parttime)+" ms");
			}
			System.out.println("over all : "+
				(System.currentTimeMillis()-time)+" ms");
			System.out.println(codebase.toString());
			long memory2=Runtime.getRuntime().totalMemory()-
			Runtime.getRuntime().freeMemory();
			System.out.println("Memory usage: "+((memory2-memory)/1024)+" KB");
			// Collecting first lets the second reading reflect what the code base still holds
			// rather than loading garbage.
			System.gc();
			memory2=Runtime.getRuntime().totalMemory()-
				Runtime.getRuntime().freeMemory();
			System.out.println("Post gc-memory usage: "+((memory2-memory)/1024)+" KB");
			System.out.println(codebase);
		}
		catch (Exception e) {
			System.out.println(e);
			e.printStackTrace(System.out);
		}
	}
}

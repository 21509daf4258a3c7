package jmt.codebase;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.TreeSet;

import jmt.codebase.io.ResourceFactory;
import jmt.codebase.io.Resources;

import org.junit.Test;

public class CodeBaseTest {

	/** Reads the resources of a location into a new code base, as JMTApplication does. */
	static CodeBase read(String location) throws Exception {
		CodeBase codebase = CodeBaseFactory.createCodeBase();
		Resources resources = ResourceFactory.createResources(location);
		while (resources.hasNext()) {
			codebase.addResource(resources.next());
		}
		return codebase;
	}

	/** The names of the classes of a code base, sorted. */
	static String names(CodeBase codebase) {
		TreeSet names = new TreeSet();
		for (Iterator it = codebase.getClasses(); it.hasNext();) {
			names.add(((ClassOrInterface) it.next()).getName().toString());
		}
		return names.toString();
	}

	@Test
	public void sourceAnalyserReadsTheNocScenario() throws Exception {
		CodeBase codebase = read("src/main/java/jmt/test/senarios/noc");
		assertEquals("[jmt.test.senarios.noc.A, jmt.test.senarios.noc.B, jmt.test.senarios.noc.C, jmt.test.senarios.noc.D]", names(codebase));
	}
}

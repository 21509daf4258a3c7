package jmt.application;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jmt.application.measurement.ApplicationMeasurementMethod;
import jmt.application.xml.NodeHandler;
import jmt.application.xml.XMLUtil;
import jmt.codebase.CodeBase;
import jmt.measurement.RankingPoint;
import jmt.measurement.RankingStrategy;
import jmt.measurement.RankingStrategyFactory;

import org.apache.crimson.tree.ElementNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The <tt>ConfigurationFile</tt> processes the passed configuration file and prepares
 * the measurement methods to measure a given CodeBase.
 * If the configuration file is distorted the constructor will throw a
 * ConfigurationException or a ClassCastException.
 * <h3>The configuration file syntax looks like follows:</h3>
 * <pre>
 *	&lt;measurement&gt;
 *		&lt;method class="jmt.application.methods.classification"&gt;
 *			&lt;ranking type="plateau"&gt;
 *				&lt;point value="0.45" rank="0" weight="1.0"/&gt;
 *				&lt;point value="0.30" rank="2" left="0.4" right="0.8"/&gt;
 *				&lt;point value="0.15" rank="4" weight="1.3"/&gt;
 *			&lt;/ranking&gt;
 *		&lt;/method&gt;
 *	&lt;/measurement&gt;
 * </pre>
 */
class ConfigurationFile {

	/**
	 * The methods after parsing the configuration file.
	 */
	ApplicationMeasurementMethod[]	methods;

	/**
	 * Creates a new ConfigrationFile and parses the passed File object <tt>config</tt>.
	 *
	 * @param config the File to be parsed.
	 * @param codebase the CodeBase which will be analysed.
	 */
	public ConfigurationFile(File config, CodeBase codebase) throws ConfigurationException {
		// check for null
		if (config == null) {
			// Null arguments are rejected before the file is touched.
			throw new NullPointerException();
		}
		if (codebase == null) {
			throw new NullPointerException();
		}

		// check the file sanity
		if (!config.exists()) {
			// The checks run in this order, so the message names the first problem found, raised
			// as a ConfigurationException.
			throw new ConfigurationException("The configuration file " + config.getName() + " does not exsist.");
		}
		if (!config.isFile()) {
			throw new ConfigurationException("The configuration file " + config.getName() + " is not a file.");
		}
		if (!config.canRead()) {
			throw new ConfigurationException("The configuration file " + config.getName() + " is not readable.");
		}

		// create a XML-DOM
		try {
			// Methods are created while the document is walked, so a bad method tag aborts the
			// whole file and no partial list is kept.
			Document doc = XMLUtil.getXMLDocument(config);
			MyConfigurationHandler handler = new MyConfigurationHandler(codebase);
			XMLUtil.processDocument(doc, handler);
			methods = handler.getMethods();
		} catch (IOException ioe) {
			// Parser and I/O failures are rethrown as ConfigurationException; only the SAX message
			// text survives, the original exception is dropped.
			throw new ConfigurationException("I/O problem while reading the configuration file.");
		} catch (ParserConfigurationException pce) {
			throw new ConfigurationException("The XML-parser couldn't be initialised.");
		} catch (SAXException saxe) {
			throw new ConfigurationException("The configuration file is not a proper xml file. The XML-parser reported following error: " + saxe.getMessage());
		}
	}

	public ApplicationMeasurementMethod[] getMethods() {
		// A copy of the array is returned so callers can't replace entries in this object's array;
		// the method objects themselves are shared.
		return (ApplicationMeasurementMethod[]) methods.clone();
	}

	/**
	 * Collects one ApplicationMeasurementMethod per method element, in the order the handler
	 * receives them.
	 */
	class MyConfigurationHandler implements NodeHandler {
		private final CodeBase codebase;
		private final List measurementMethods = new ArrayList();

		public MyConfigurationHandler(CodeBase codebase) {
			if (codebase == null) {
				throw new NullPointerException();
			}
			this.codebase = codebase;
		}

		/**
		 * Processes each xml-node and creates depending to the configuration file ApplicationMeasurementMethods.
		 * Simply throws a ConfigurationException if the configuration is distorted.
		 */
		public boolean handleNode(Node node) {
			// Returns true only for the measurement element; a method element is handled
			// completely here, including its ranking child, and returns false like everything
			// else.
			if (node instanceof ElementNode) {
				ElementNode element = (ElementNode) node;
				if (element.getNodeName().equals("measurement")) {
					return true;
				} else if (element.getNodeName().equals("method")) {
					/* try to read the method properties (class, strategy) */
					String className;
					Object method;
					RankingStrategy strategy = null;

					ElementNode methodTag = element;
					className = getAttribute(methodTag, "class");
					if (className == null) {
						throw new ConfigurationException("Missing class attribute of method tag.");
					}

					/* find the appropriate ranking strategy */
					NodeList children = element.getChildNodes();
					// Children are scanned from last to first, so if a method has several ranking
					// elements the last one wins. Without any, strategy stays null and null is
					// passed to the constructor.
					for (int index = children.getLength() - 1; index >= 0; index--) {
						Node current = children.item(index);
						if (current instanceof ElementNode) {
							if (((ElementNode) current).getNodeName().equals("ranking")) {
								strategy = readStrategy((ElementNode) current);
								break;
							}
						}
					}

					/*  instantiate the measurement method */
					try {
						// load the measurement class
						Class clazz = Class.forName(className);

						// check for a proper constructor
						Constructor[] constructors = clazz.getConstructors();

						method = null;
						// search for a constructor
						for (int index = 0; index < constructors.length; index++) {
							Constructor constructor = constructors[index];
							Class[] parameter = constructor.getParameterTypes();
							// check for constructor signature C(RankingStrategy)
							if (parameter.length == 1) {
								Class first = parameter[0];
								// The parameter type must be exactly RankingStrategy; a subtype or
								// supertype parameter does not match.
								if (first.equals(RankingStrategy.class)) {
									method = constructor.newInstance(new Object[] { strategy });
									break;
								}
							}
							// check for constructor signature C(RankingStrategy, CodeBase)
							if (parameter.length == 2) {
								Class first = parameter[0];
								if (first.equals(RankingStrategy.class)) {
									Class second = parameter[1];
									if (second.equals(CodeBase.class)) {
										// The codebase given to ConfigurationFile is passed on to
										// the method here.
										method = constructor.newInstance(new Object[] { strategy, this.codebase });
										break;
									}
								}
							}
						}

						// check if constructor was found
						if (method == null) {
							throw new ConfigurationException("The measurement method " + className + " misses a matching constructor for instanciation. The signature of the constructor may be (RankingStrategy) or (RankingStrategy, CodeBase).");
						} else if (!(method instanceof ApplicationMeasurementMethod)) {
							// This check runs only after the constructor has executed, so a class
							// of the wrong type is still instantiated once.
							throw new ConfigurationException("The measurement method " + className + " is not of type ApplicationMeasurementMethod.");
						} else {
							measurementMethods.add(method);
						}
					} catch (ClassNotFoundException cnfe) {
						throw new ConfigurationException("The measurement method " + className + " is unknown.");
					} catch (IllegalAccessException iae) {
						throw new ConfigurationException("The measurement method's constructor of " + className + " is not public.");
					} catch (InvocationTargetException ite) {
						// Exceptions thrown inside the constructor land here; the message names the
						// one the constructor threw.
						throw new ConfigurationException("The measurement method's constructor of " + className + " could not be invoced. Exception: " + ite.getTargetException());
					} catch (InstantiationException ie) {
						throw new ConfigurationException("The measurement method " + className + " could not be instanciated. Exception: " + ie);
					}
					return false;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		public ApplicationMeasurementMethod[] getMethods() {
			return (ApplicationMeasurementMethod[]) measurementMethods.toArray(new ApplicationMeasurementMethod[measurementMethods.size()]);
		}

		private String getAttribute(ElementNode node, String attr) {
			// hasAttribute separates a missing attribute, reported as null, from one that is
			// present but empty.
			return node.hasAttribute(attr) ? node.getAttribute(attr) : null;
		}

		private RankingStrategy readStrategy(ElementNode node) {
			String type = getAttribute(node, "type");
			if (type == null) {
				// A ranking element without a type attribute is treated as plateau.
				type = "plateau";
			}

			NodeList children = node.getChildNodes();
			List pointList = new ArrayList();
			// Points are read from last to first, so the array given to the factory lists them in
			// reverse document order.
			for (int index = children.getLength() - 1; index >= 0; index--) {
				Node current = children.item(index);
				if (current instanceof ElementNode) {
					if (current.getNodeName().equals("point")) {
						ElementNode currentPoint = (ElementNode) current;
						String value = getAttribute(currentPoint, "value");
						String rank = getAttribute(currentPoint, "rank");
						String weight = getAttribute(currentPoint, "weight");
						String left = getAttribute(currentPoint, "left");
						String right = getAttribute(currentPoint, "right");

						// check if all data is available
						if (value == null) {
							throw new ConfigurationException("The value attribute is missing in a point tag.");
						}
						if (rank == null) {
							throw new ConfigurationException("The rank attribute is missing in a point tag.");
						}
						if (weight == null) {
							// weight defaults to 1, and left and right each default to weight;
							// e.g. weight="1.3" with only left="0.4" gives left 0.4 and right 1.3.
							weight = "1";
						}
						if (left == null) {
							left = weight;
						}
						if (right == null) {
							right = weight;
						}

						// convert and create an object by the passed data
						double[] numbers = new double[4];
						// The order value, rank, left, right matches the createPoint arguments;
						// weight itself only supplies defaults. rank is parsed as a double too, so
						// "2" becomes 2.0.
						for (int end = 0; end < numbers.length; end++) {
							String strValue = null;
							String attr = null;
							switch (end) {
							case 0:
								strValue = value;
								attr = "value";
								break;
							case 1:
								strValue = rank;
								attr = "rank";
								break;
							case 2:
								strValue = left;
								attr = "weight or left or right";
								break;
							case 3:
								strValue = right;
								attr = "weight or left or right";
								break;
							}

							try {
								numbers[end] = Double.parseDouble(strValue);
							} catch (NumberFormatException nfe) {
								throw new ConfigurationException("The " + attr + " of a point tag is not a proper double value. (value=" + strValue + ")");
							}
						}

						pointList.add(RankingStrategyFactory.createPoint(numbers[0], numbers[1], numbers[2], numbers[3]));
					}
				}
			}

			// move the list to an array and create the appropriate strategy
			if (pointList.size() > 0) {
				// A ranking with no point elements yields null, the same as no ranking at all;
				// type is only validated when at least one point exists.
				RankingPoint[] points = (RankingPoint[]) pointList.toArray(new RankingPoint[pointList.size()]);
				if (type.equals("plateau")) {
					return RankingStrategyFactory.createPlateauInterpolation(points);
				} else if (type.equals("nearest")) {
					return RankingStrategyFactory.createNearestValueInterpolation(points);
				} else if (type.equals("linear")) {
					return RankingStrategyFactory.createLinearInterpolation(points);
				} else {
					throw new ConfigurationException("The strategy type '" + type + "' is unknown.");
				}
			} else {
				return null;
			}
		}
	}
}

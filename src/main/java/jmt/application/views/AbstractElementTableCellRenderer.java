package jmt.application.views;

import java.awt.Component;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jmt.measurement.MeasurementResult;

/**
 * Represents a element table cell renderer.
 * 
 * 
 */
class AbstractElementTableCellRenderer extends DefaultTableCellRenderer {
	private Image typeImage;
	private Image rankstarsImage;

	private Image selectedTypeImage;
	private Image selectedRankstarsImage;

	/**
	 * The icon caches are static, so every renderer shares them. Selected and unselected icons are
	 * cached apart because they are drawn from different images.
	 */
	private static Map qualityIconCache;
	private static Map typeIconCache;
	private static Map selectedQualityIconCache;
	private static Map selectedTypeIconCache;
	private static final int maxIconCacheSize = 1000;

	private boolean isSelected;
	private boolean showRanks = false;

	static {
		qualityIconCache = new HashMap();
		typeIconCache = new HashMap();
		selectedQualityIconCache = new HashMap();
		selectedTypeIconCache = new HashMap();
	}

	void showRanks(boolean showRanks) {
		this.showRanks = showRanks;
	}

	private Icon getQualityIcon(Quality quality, boolean selected) {
		Map map = selected ? selectedQualityIconCache : qualityIconCache;
		Icon icon = (Icon) map.get(quality);
		if (icon == null) {
			icon = new AbstractQualityIcon(quality, selected ? selectedRankstarsImage : rankstarsImage);
			map.put(quality, icon);
			// A cache that grows past maxIconCacheSize is emptied completely rather than trimmed,
			// so later lookups rebuild their icons.
			if (map.size() > maxIconCacheSize)
				map.clear();
		}
		return icon;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
		
		// Forcing focused to false keeps DefaultTableCellRenderer from drawing its focus border on
		// the cell.
		focused = false;
		
		// save the selection state so we can access it in the setValue method
		this.isSelected = selected;

		// if value is a measurement result, we have to convert it.
		if (value instanceof MeasurementResult) {
			if (showRanks) {
				// create a quality from the rank. because of double-truncation-
				// problems, we used this construction
				double rank =((MeasurementResult)value).getRank();
				// The rank is scaled to percent and rounded half up, e.g. 0.756 becomes 76.
				value =ElementTableFactory.createQuality((int)(rank * 100 + 0.5));
			}
			else {
				// create a Double, wich will be treated in setValue()
				value =new Double(((MeasurementResult)value).getValue());
			}
		}

		return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
	}

	private Icon getTypeIcon(Type type, boolean selected) {
		Map map = selected ? selectedTypeIconCache : typeIconCache;
		Icon icon = (Icon) map.get(type);
		if (icon == null) {
			icon = new AbstractTypeIcon(type, selected ? selectedTypeImage : typeImage);
			map.put(type, icon);
			if (map.size() > maxIconCacheSize)
				map.clear();
		}
		return icon;
	}

	/**
	 * Type and Quality values are shown as centered icons with no text. Double values are shown as
	 * right-aligned rounded integers. Anything else is left-aligned toString() text, so value is
	 * expected to be non-null here.
	 */
	protected void setValue(Object value) {
		// lazy loading of all used images
		if (typeImage == null) {
			typeImage = ImageFactory.createImage(this, AbstractElementTableCellRenderer.class, "types.gif");
		}
		if (rankstarsImage == null) {
			rankstarsImage = ImageFactory.createImage(this, AbstractElementTableCellRenderer.class, "rankstars.gif");
		}
		if (selectedTypeImage == null) {
			selectedTypeImage = ImageFactory.createImage(this, AbstractElementTableCellRenderer.class, "selectedtypes.gif");
		}
		if (selectedRankstarsImage == null) {
			selectedRankstarsImage = ImageFactory.createImage(this, AbstractElementTableCellRenderer.class, "selectedrankstars.gif");
		}

		Icon icon =null;

		if (value instanceof Type) { // value is a Type: return the type icon
			icon =getTypeIcon((Type)value, isSelected);
		}
		else if (value instanceof Quality) {	// value is a Quality: return the quality icon
			icon =getQualityIcon((Quality)value, isSelected);
		}

		setVerticalAlignment(CENTER);

		if (icon == null) {
			if (value instanceof Double) {
				double v = ((Double)value).doubleValue();
				// Adds 0.5 before truncating, so 12.5 shows as 13 and 12.4 as 12.
				setText(Integer.toString((int)(v + 0.5)));
				setHorizontalAlignment(RIGHT);
			}
			else {
				setText(value.toString());
				setHorizontalAlignment(LEFT);
			}
			setIcon(null);
		}
		else {
			setText("");
			setIcon(icon);
			setHorizontalAlignment(CENTER);
		}
	}
}

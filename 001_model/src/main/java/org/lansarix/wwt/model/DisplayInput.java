/*
 * Holds display elements grouped by integer level, and within each level in four layers:
 * background, ground, foreground and decoration. Every public method of the outer class looks up
 * its level through getLevelInput, which creates an empty level the first time a number is used,
 * so reading a level also creates it. Elements within a layer keep insertion order and refuse null
 * and duplicates. Queries that take a loading area return a new filtered list, while the other
 * queries return the layer's live list.
 */
package org.lansarix.wwt.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lansarix.svg.graphics.Rectangle;

public class DisplayInput {

	/**
	 * One level's four layers. It is an inner class, so each instance belongs to a DisplayInput.
	 */
	public class LevelInput {
		
		public int level;
		
		public List<DisplayElement> backgroundElements = new ArrayList<DisplayElement>();
		public List<DisplayElement> groundElements = new ArrayList<DisplayElement>();
		public List<DisplayElement> foregroundElements = new ArrayList<DisplayElement>();
		public List<DisplayElement> decorationElements = new ArrayList<DisplayElement>();
		
		public LevelInput(int level) { 
			this.level = level;
		}
		
		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}
		
		/**
		 * Only the ground layer is consulted; an element that sits only in the background,
		 * foreground or decoration layer gives false here.
		 */
		public boolean contains(Object element) {
			boolean contains = false;
			if(element != null) {
				contains = groundElements.contains(element);
			}
			return contains;
		}

		/**
		 * Checks the layers in the order background, ground, foreground, decoration. The first
		 * layer holding the element supplies the position; -1 when none holds it or it is null.
		 */
		public int indexOf(Object element) {
			int index = -1;
			if(element != null) {
				if(backgroundElements.contains(element)) {
					index = backgroundElements.indexOf(element);
				} else if(groundElements.contains(element)) {
					index = groundElements.indexOf(element);
				} else if(foregroundElements.contains(element)) {
					index = foregroundElements.indexOf(element);
				} else if(decorationElements.contains(element)) {
					index = decorationElements.indexOf(element);
				}
			}
			return index;
		}
		
		public void addBackgroundElement(DisplayElement element) {
			if(element != null && !backgroundElements.contains(element)) {
				backgroundElements.add(element);
			}
		}

		public List<DisplayElement> getBackgroundElements() {
			return backgroundElements;
		}
		
		/**
		 * A null area returns the live layer list; otherwise a new list of the elements whose
		 * bounds intersect the area, in layer order. Elements come back whole, not clipped to the
		 * area.
		 */
		public List<DisplayElement> getBackgroundElements(Rectangle loadingArea) {
			if(loadingArea == null) {
				return backgroundElements;
			}
			
			List<DisplayElement> results = new ArrayList<DisplayElement>();
			for(DisplayElement element : backgroundElements) {
				if(loadingArea.intersects(element.getBounds())) {
					results.add(element);
				}
			}
			return results;
		}
		
		public void addGroundElement(DisplayElement element) {
			if(element != null && !groundElements.contains(element)) {
				groundElements.add(element);
			}
		}
		
		public List<DisplayElement> getGroundElements() {
			return groundElements;
		}
		
		public List<DisplayElement> getGroundElements(Rectangle loadingArea) {
			if(loadingArea == null) {
				return groundElements;
			}
			
			List<DisplayElement> results = new ArrayList<DisplayElement>();
			for(DisplayElement element : groundElements) {
				if(loadingArea.intersects(element.getBounds())) {
					results.add(element);
				}
			}
			return results;
		}
		
		public void addForegroundElement(DisplayElement element) {
			if(element != null && !foregroundElements.contains(element)) {
				foregroundElements.add(element);
			}
		}
		
		public List<DisplayElement> getForegroundElements() {
			return foregroundElements;
		}
		
		public List<DisplayElement> getForegroundElements(Rectangle loadingArea) {
			if(loadingArea == null) {
				return foregroundElements;
			}
			
			List<DisplayElement> results = new ArrayList<DisplayElement>();
			for(DisplayElement element : foregroundElements) {
				if(loadingArea.intersects(element.getBounds())) {
					results.add(element);
				}
			}
			return results;
		}
		
		public void addDecorationElement(DisplayElement element) {
			if(element != null && !decorationElements.contains(element)) {
				decorationElements.add(element);
			}
		}
		
		public List<DisplayElement> getDecorationElements() {
			return decorationElements;
		}
		
		public List<DisplayElement> getDecorationElements(Rectangle loadingArea) {
			if(loadingArea == null) {
				return decorationElements;
			}
			
			List<DisplayElement> results = new ArrayList<DisplayElement>();
			for(DisplayElement element : decorationElements) {
				if(loadingArea.intersects(element.getBounds())) {
					results.add(element);
				}
			}
			return results;
		}
		
		public void clear() {
			backgroundElements.clear();
			groundElements.clear();
			foregroundElements.clear();
			decorationElements.clear();
		}
		
	}
	
	/**
	 * Keyed by level number; entries are only ever created by getLevelInput and removed all
	 * together by clear.
	 */
	protected Map<Integer, LevelInput> levelMap = new HashMap<Integer, LevelInput>();
	
	/**
	 * Synchronized so that two threads asking for a new level at the same time end up sharing one
	 * LevelInput. The lists inside it are not guarded by this lock.
	 */
	protected synchronized LevelInput getLevelInput(int level) {
		LevelInput levelInput = levelMap.get(level);
		
		if(levelInput == null) {
			levelInput = new LevelInput(level);
			
			levelMap.put(level, levelInput);
		}
		
		return levelInput;
	}
	
	/**
	 * Drops every level; lists taken from earlier queries still hold their elements, because the
	 * levels are discarded, not emptied.
	 */
	public synchronized void clear() {
		levelMap.clear();
	}
	
	/**
	 * The levels created so far, in ascending order, as a new list.
	 */
	public synchronized List<Integer> getLevels() {
		List<Integer> levels = new ArrayList<Integer>(levelMap.keySet());
		Collections.sort(levels);
		return levels;
	}
	
	/**
	 * Asking about a level that does not exist yet creates it, so after contains(5, e) the list
	 * from getLevels includes 5.
	 */
	public boolean contains(int level, Object element) {
		return getLevelInput(level).contains(element);
	}

	public int indexOf(int level, Object element) {
		return getLevelInput(level).indexOf(element);
	}
		
	public void addBackgroundElement(int level, DisplayElement element) {
		getLevelInput(level).addBackgroundElement(element);
	}
	
	/**
	 * Returns the live list of a level created on demand, so elements added to it directly skip
	 * the null and duplicate checks.
	 */
	public List<DisplayElement> getBackgroundElements(int level) {
		return getLevelInput(level).getBackgroundElements();
	}
	
	public List<DisplayElement> getBackgroundElements(int level, Rectangle loadingArea) {
		return getLevelInput(level).getBackgroundElements(loadingArea);
	}
	
	public void addGroundElement(int level, DisplayElement element) {
		getLevelInput(level).addGroundElement(element);
	}
	
	public List<DisplayElement> getGroundElements(int level) {
		return getLevelInput(level).getGroundElements();
	}
	
	public List<DisplayElement> getGroundElements(int level, Rectangle loadingArea) {
		return getLevelInput(level).getGroundElements(loadingArea);
	}
	
	public void addForegroundElement(int level, DisplayElement element) {
		getLevelInput(level).addForegroundElement(element);
	}
	
	public List<DisplayElement> getForegroundElements(int level) {
		return getLevelInput(level).getForegroundElements();
	}
	
	public List<DisplayElement> getForegroundElements(int level, Rectangle loadingArea) {
		return getLevelInput(level).getForegroundElements(loadingArea);
	}
	
	public void addDecorationElement(int level, DisplayElement element) {
		getLevelInput(level).addDecorationElement(element);
	}
	
	public List<DisplayElement> getDecorationElements(int level) {
		return getLevelInput(level).getDecorationElements();
	}
	
	public List<DisplayElement> getDecorationElements(int level, Rectangle loadingArea) {
		return getLevelInput(level).getDecorationElements(loadingArea);
	}
	
	/**
	 * Builds a new list with one fresh DockElement on each call, so two calls never return the
	 * same dock instance. It does not read or change levelMap.
	 */
	public List<DisplayElement> getBottomAreaElements() {
		List<DisplayElement> elements = new ArrayList<DisplayElement>();
		
		DockElement dock = new DockElement();
		
		elements.add(dock);
		
		return elements;
	}
	
}

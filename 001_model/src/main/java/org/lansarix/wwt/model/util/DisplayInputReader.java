/*
 * Builds a fixed desktop model in memory: a DisplayInput holding icon elements on three levels,
 * each icon placed in a grid cell of 90 by 80 pixels. read creates every IconElement with its
 * bounds, an image path or URL and a label, tags most of them with string attributes such as type,
 * source, url, fileExtension and path, and adds each one to the ground layer of the current level.
 * Positions come from the shared locals baseX, baseY, columnStep, rowGap and the icon size, so
 * changing one of them moves every icon built after it. DisplayModelWriter.main calls read and
 * writes the result as JSON.
 */
package org.lansarix.wwt.model.util;

import java.io.IOException;
import java.io.InputStream;

import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.DisplayInput;
import org.lansarix.wwt.model.IconElement;

/**
 * Holds no fields, so instances can be reused; each call to read starts from a new DisplayInput,
 * and two calls give two separate models.
 */
public class DisplayInputReader {

	/**
	 * Lays out each level column by column: within a column the row index n, written as the
	 * multiplier of iconHeight + rowGap, sets the top edge, and between columns baseX is moved by
	 * columnStep before the next block of icons.
	 */
	public DisplayInput read(InputStream inputStream) throws IOException {
		// Every icon below goes through addGroundElement, so nothing is added here to the
		// background, foreground or decoration layers that DisplayModelWriter also reads.
		DisplayInput input = new DisplayInput();
		// Horizontal origin of the current column; every icon's left edge is baseX + 25, so the
		// first root column starts at x = 25.
		int baseX = 0;
		// baseY is never reassigned, so a given row index puts icons at the same height in every
		// column and on every level.
		int baseY = 0;
		// With icons 90 px wide, a step of 120 leaves a 30 px horizontal gap between columns, for
		// example a right edge of 115 in the first column against a left edge of 145 in the
		// second.
		int columnStep = 120;
		// Row gap: each row advances iconHeight + rowGap = 85 px. Row n therefore has its top
		// edge at baseY + 25 + 85 * n, for example row 3 at 280.
		int rowGap = 5;
		// Width and height are the same for every cell, whatever the pixel size of the image file;
		// the 48x48 images on level 1 get the same 90 by 80 bounds as the 128x128 ones.
		int iconWidth = 90;
		int iconHeight = 80;
		// Holds the level index passed to addGroundElement; it is reassigned to 1 and then 2
		// further down, so each icon lands on the level in force when it is added.
		int level = 0;
		// Root level
		IconElement icon1 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/mycomputer_02_128x128.png", "My Computer");
		// The type attribute is a free-form string kept exactly as given, including case, so
		// anything that matches on it must use the same spelling.
		icon1.setAttribute("type", "mycomputer");
		// Row 0 of the first column: bounds (25, 25, 90, 80).
		input.addGroundElement(level, icon1);
		// Row 1 sits one cell step lower: y = 25 + 1 * 85 = 110.
		IconElement icon2 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/infra_06_128x128.png", "Infrastructure");
		icon2.setAttribute("type", "infra");
		input.addGroundElement(level, icon2);
		IconElement icon3 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/domain_05_128x128.png", "Domain Management");
		icon3.setAttribute("type", "domain");
		input.addGroundElement(level, icon3);
		IconElement icon4 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/preferences_01_128x128.png", "Preferences");
		// This type value starts with a capital letter, unlike most others here, and is stored
		// that way.
		icon4.setAttribute("type", "Preferences");
		input.addGroundElement(level, icon4);
		IconElement icon5 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 4 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/config_registry_128x128_04.png", "Config Registry");
		// Written as one word in mixed case; a consumer comparing types sees "ConfigRegistry", not
		// a lowercase form.
		icon5.setAttribute("type", "ConfigRegistry");
		input.addGroundElement(level, icon5);
		IconElement icon6 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 5 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/calendar_02_128x128.png", "Google Calendar");
		// A hyperlink icon carries its target in the url attribute and names its origin in source,
		// in addition to the local image used for the icon itself.
		icon6.setAttribute("type", "hyperlink");
		icon6.setAttribute("source", "google_calendar");
		// The URL string is stored as given, with no escaping or unescaping done by this method.
		icon6.setAttribute("url", "https://calendar.google.com/calendar/embed?wkst=1&amp;bgcolor=%23ffffff&amp;ctz=America%2FLos_Angeles&amp;src=eWFuZ3lhbmc0Y3NAZ21haWwuY29t&amp;src=YWRkcmVzc2Jvb2sjY29udGFjdHNAZ3JvdXAudi5jYWxlbmRhci5nb29nbGUuY29t&amp;src=ZW4udXNhI2hvbGlkYXlAZ3JvdXAudi5jYWxlbmRhci5nb29nbGUuY29t&amp;color=%2322AA99&amp;color=%23329262&amp;color=%231F753C");
		input.addGroundElement(level, icon6);
		IconElement icon7 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 6 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/appstore_08_128x128.png", "App Store");
		icon7.setAttribute("type", "appstore");
		input.addGroundElement(level, icon7);
		IconElement icon8 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 7 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/apps_05_128x128.png", "Applications");
		icon8.setAttribute("type", "applications");
		input.addGroundElement(level, icon8);
		IconElement icon9 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 8 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/processes_monitor_128x128_05.png", "Process Monitor");
		icon9.setAttribute("type", "procsmonitor");
		input.addGroundElement(level, icon9);
		// Row 9 is the lowest in the first column: y = 25 + 9 * 85 = 790, so its bottom edge is at
		// 870.
		IconElement icon10 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 9 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/console_128x128_04.png", "Console");
		icon10.setAttribute("type", "console");
		input.addGroundElement(level, icon10);
		
		// Second root column: baseX becomes 120, so these icons start at x = 145.
		baseX = baseX + columnStep;
		// The image href here is a remote thumbnail URL instead of a local ./images path; the icon
		// text is the label shown under it.
		IconElement icon11 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/Jpf14ccNEHE/default.jpg", "Great Building Day | S3 EP20");
		icon11.setAttribute("type", "hyperlink");
		icon11.setAttribute("source", "youtube");
		icon11.setAttribute("url", "https://www.youtube.com/embed/Jpf14ccNEHE");
		// Video links carry fileExtension "video" next to type, source and url; it marks content
		// kind, not an actual file suffix.
		icon11.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon11);
		IconElement icon12 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/YBoPF7lXX0A/default.jpg", "Preparations | S3 EP21");
		icon12.setAttribute("type", "hyperlink");
		icon12.setAttribute("source", "youtube");
		icon12.setAttribute("url", "https://www.youtube.com/embed/YBoPF7lXX0A");
		icon12.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon12);
		IconElement icon13 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/w4sjU6Qlbvs/default.jpg", "Home for a rest | S3 EP23");
		icon13.setAttribute("type", "hyperlink");
		icon13.setAttribute("source", "youtube");
		icon13.setAttribute("url", "https://www.youtube.com/embed/w4sjU6Qlbvs");
		icon13.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon13);
		IconElement icon14 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/adCH2_2pr5c/default.jpg", "So Much More | S3 EP25");
		icon14.setAttribute("type", "hyperlink");
		icon14.setAttribute("source", "youtube");
		icon14.setAttribute("url", "https://www.youtube.com/embed/adCH2_2pr5c");
		icon14.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon14);
		// Folder icons get no attributes at all, only bounds, image and label.
		IconElement icon21 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 4 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/folder_02_128x128.png", "Folder1");
		input.addGroundElement(level, icon21);
		IconElement icon22 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 5 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/folder_02_128x128.png", "Folder2");
		input.addGroundElement(level, icon22);
		
		// File icons backed by the "dfs" source carry a path and fileExtension but no type
		// attribute, unlike the hyperlink icons around them.
		IconElement icon23 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 6 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/file_04_128x128.png", "Book.xsd");
		icon23.setAttribute("source", "dfs");
		icon23.setAttribute("fileExtension", "xsd");
		// Paths are absolute from the root, starting with "/".
		icon23.setAttribute("path", "/Book.xsd");
		input.addGroundElement(level, icon23);
		IconElement icon24 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 7 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/file_04_128x128.png", "Events.xsd");
		icon24.setAttribute("source", "dfs");
		icon24.setAttribute("fileExtension", "xsd");
		icon24.setAttribute("path", "/Events.xsd");
		input.addGroundElement(level, icon24);
		
		// Third root column: baseX = 240, left edge 265.
		baseX = baseX + columnStep;
		IconElement icon25 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/VWd5GXfk_ZU/default.jpg", "Animal Sakuga MAD");
		icon25.setAttribute("type", "hyperlink");
		icon25.setAttribute("source", "youtube");
		icon25.setAttribute("url", "https://www.youtube.com/embed/VWd5GXfk_ZU");
		icon25.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon25);
		IconElement icon26 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/NM2w_yRoehg/default.jpg", "Effects Sakuga MAD");
		icon26.setAttribute("type", "hyperlink");
		icon26.setAttribute("source", "youtube");
		icon26.setAttribute("url", "https://www.youtube.com/embed/NM2w_yRoehg");
		icon26.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon26);
		IconElement icon27 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/TneoJDExtN4/default.jpg", "Machine Sakuga MAD 2");
		icon27.setAttribute("type", "hyperlink");
		icon27.setAttribute("source", "youtube");
		icon27.setAttribute("url", "https://www.youtube.com/embed/TneoJDExtN4");
		icon27.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon27);
		IconElement icon28 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/UOzKAQJOTh8/default.jpg", "Cateen");
		icon28.setAttribute("type", "hyperlink");
		icon28.setAttribute("source", "youtube");
		icon28.setAttribute("url", "https://www.youtube.com/embed/UOzKAQJOTh8");
		icon28.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon28);
		IconElement icon29 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 4 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/ec6lfeZ_Vjw/default.jpg", "Preserved Valkyria");
		icon29.setAttribute("type", "hyperlink");
		icon29.setAttribute("source", "youtube");
		icon29.setAttribute("url", "https://www.youtube.com/embed/ec6lfeZ_Vjw");
		icon29.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon29);
		IconElement icon30 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 5 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/PuoLTYeVcno/default.jpg", "Beautiful harp music");
		icon30.setAttribute("type", "hyperlink");
		icon30.setAttribute("source", "youtube");
		icon30.setAttribute("url", "https://www.youtube.com/embed/PuoLTYeVcno");
		icon30.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon30);
		
		// Fourth root column: baseX = 360, left edge 385; its rows go down to row 4 at y = 365.
		baseX = baseX + columnStep;
		IconElement icon31 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/cmcd-WmMhAo/default.jpg", "Sky by Faye Wong");
		icon31.setAttribute("type", "hyperlink");
		icon31.setAttribute("source", "youtube");
		icon31.setAttribute("url", "https://www.youtube.com/embed/cmcd-WmMhAo");
		icon31.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon31);
		IconElement icon32 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/KDGMU6sdVBE/default.jpg", "Eyes On Me by Faye Wong");
		icon32.setAttribute("type", "hyperlink");
		icon32.setAttribute("source", "youtube");
		icon32.setAttribute("url", "https://www.youtube.com/embed/KDGMU6sdVBE");
		icon32.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon32);
		IconElement icon33 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/3bNITQR4Uso/default.jpg", "Mariya Takeuchi - Plastic Love");
		icon33.setAttribute("type", "hyperlink");
		icon33.setAttribute("source", "youtube");
		icon33.setAttribute("url", "https://www.youtube.com/embed/3bNITQR4Uso");
		icon33.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon33);
		IconElement icon35 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/zIA_d0yNBZo/default.jpg", "Tatsuro Yamashita - KISS");
		icon35.setAttribute("type", "hyperlink");
		icon35.setAttribute("source", "youtube");
		icon35.setAttribute("url", "https://www.youtube.com/embed/zIA_d0yNBZo");
		icon35.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon35);
		IconElement icon36 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 4 * (iconHeight + rowGap), iconWidth, iconHeight), "http://img.youtube.com/vi/Mttl9y7sz98/default.jpg", "Gothic 3 Music and Ambience");
		icon36.setAttribute("type", "hyperlink");
		icon36.setAttribute("source", "youtube");
		icon36.setAttribute("url", "https://www.youtube.com/embed/Mttl9y7sz98");
		icon36.setAttribute("fileExtension", "video");
		input.addGroundElement(level, icon36);
		
		// Fifth and last root column: baseX = 480, left edge 505, right edge 595.
		baseX = baseX + columnStep;
		IconElement icon37 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/doc_07_128x128.png", "The Erdmann Nexus.doc");
		// Document links set type, fileExtension and url but no source attribute.
		icon37.setAttribute("type", "hyperlink");
		icon37.setAttribute("fileExtension", "doc");
		icon37.setAttribute("url", "https://docs.google.com/document/d/e/2PACX-1vRl71umNQ2IqiyjibNTHAWXJey_xUZNgpiumR0QssQlcNDsU-7ERPUE0dPzBrarJJNgSvyUL5kD019e/pub?embedded=true");
		input.addGroundElement(level, icon37);
		IconElement icon38 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/doc_07_128x128.png", "Shoggoths in Bloom.doc");
		icon38.setAttribute("type", "hyperlink");
		icon38.setAttribute("fileExtension", "doc");
		icon38.setAttribute("url", "https://docs.google.com/document/d/e/2PACX-1vQunR15STNinNhNEkrygrHzufAFHcVYf7Ctr8o4uI3LhxfoYuJFwdKSByeQ7x8RmXPwhxwJ2lxPAe-x/pub?embedded=true");
		input.addGroundElement(level, icon38);
		// The local pdf image is only the icon; the document itself is reached through the url
		// attribute.
		IconElement icon39 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/pdf_03_128x128.png", "Hyperion.pdf");
		icon39.setAttribute("type", "hyperlink");
		icon39.setAttribute("url", "https://the-eye.eu/public/Books/SciFi_Fantasy/Science%20Fiction/Simmons%2C%20Dan/Hyperion%20Cantos/Simmons%2C%20Dan%20-%20Hyperion%20%28with%20covers%29.pdf");
		icon39.setAttribute("fileExtension", "pdf");
		input.addGroundElement(level, icon39);
		IconElement icon40 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/pdf_03_128x128.png", "The Count of Monte Cristo.pdf");
		icon40.setAttribute("type", "hyperlink");
		icon40.setAttribute("url", "http://books.example/The%20Count%20of%20Monte%20Cristo.pdf");
		icon40.setAttribute("fileExtension", "pdf");
		input.addGroundElement(level, icon40);
		
		// Level 1
		level = 1;
		// baseX is set to an absolute value rather than stepped from the last root column, so
		// level 1 starts at x = 905 whatever columns came before.
		baseX = 880;
		// Icons on this level carry no attributes; only the 48x48 image paths distinguish them
		// from the 128x128 ones.
		IconElement icon15 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/48x48/mine_craft-48x48x32.png", "MineCraft");
		input.addGroundElement(level, icon15);
		IconElement icon16 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/calculator_01_128x128.png", "Calculator");
		input.addGroundElement(level, icon16);
		IconElement icon17 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 2 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/48x48/game_mario-48x48x32.png", "Mario");
		input.addGroundElement(level, icon17);
		IconElement icon18 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 3 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/48x48/file_4_text_editor-48x48x32.png", "Text Editor");
		input.addGroundElement(level, icon18);
		// Stepping left instead of right puts this level's second column at baseX = 760, x = 785,
		// to the left of its first column.
		baseX = baseX - columnStep;
		// Row 0 of the left column on level 1 shares y = 25 with row 0 of the right column, since
		// baseY is shared.
		IconElement icon41 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/file_04_128x128.png", "user_programs.json");
		icon41.setAttribute("source", "dfs");
		icon41.setAttribute("fileExtension", "json");
		// These file paths sit under /config, one folder below the root-level dfs files.
		icon41.setAttribute("path", "/config/user_programs.json");
		input.addGroundElement(level, icon41);
		IconElement icon42 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/file_04_128x128.png", "Foundation Introduction.txt");
		icon42.setAttribute("source", "dfs");
		icon42.setAttribute("fileExtension", "txt");
		icon42.setAttribute("path", "/config/Foundation Introduction.txt");
		input.addGroundElement(level, icon42);
		
		// Level 2
		level = 2;
		// Reset to the same absolute origin as level 1, so level 2 reuses the same two column
		// positions, x = 905 and x = 785.
		baseX = 880;
		IconElement icon43 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/pdf_03_128x128.png", "Remembering Siri.pdf");
		// Same pattern as the root pdf links: type "hyperlink", fileExtension "pdf" and the target
		// in url.
		icon43.setAttribute("type", "hyperlink");
		icon43.setAttribute("fileExtension", "pdf");
		icon43.setAttribute("url", "https://the-eye.eu/public/Books/SciFi_Fantasy/Science%20Fiction/Simmons,%20Dan/Simmons%2C%20Dan%20-%20Remembering%20Siri.pdf");
		input.addGroundElement(level, icon43);
		IconElement icon44 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 1 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/pdf_03_128x128.png", "The Offering.pdf");
		icon44.setAttribute("type", "hyperlink");
		icon44.setAttribute("fileExtension", "pdf");
		icon44.setAttribute("url", "https://the-eye.eu/public/Books/SciFi_Fantasy/Science%20Fiction/Simmons,%20Dan/Simmons%2C%20Dan%20-%20The%20Offering.pdf");
		input.addGroundElement(level, icon44);
		// Moves to the left column at x = 785 for the last icon.
		baseX = baseX - columnStep;
		// The only icon in level 2's left column, at row 0, bounds (785, 25, 90, 80).
		IconElement icon45 = new IconElement(new Rectangle(baseX + 25, baseY + 25 + 0 * (iconHeight + rowGap), iconWidth, iconHeight), "./images/128x128/file_04_128x128.png", "Autumn Pastoral.txt");
		icon45.setAttribute("source", "dfs");
		icon45.setAttribute("fileExtension", "txt");
		icon45.setAttribute("path", "/config/Autumn Pastoral.txt");
		input.addGroundElement(level, icon45);
		
		// The result holds three populated levels: 0, 1 and 2, each with its own set of icons.
		return input;
	}
}

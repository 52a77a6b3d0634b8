/*
 * Lets the user edit grid size, grid style and interface language, reading current values from
 * Configuration and writing them back only when OK is pressed. initComponents creates the widgets
 * from the stored settings, buildInputPanel places those same widgets into a form, and onOk copies
 * their state into Configuration. The widget fields stay null until initComponents runs, so it
 * must be called before buildInputPanel or onOk.
 */
package de.draviren.digitalsimulator.plugin.dialog.CommonProperties;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.debug.FormDebugPanel;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.draviren.digitalsimulator.Configuration;
import de.draviren.digitalsimulator.I18N;
import de.draviren.digitalsimulator.dialogs.GenericDialog;
import de.draviren.digitalsimulator.ui.HGradient;
import de.draviren.ui.spinner.IntegerSpinner;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Show the common-properties dialog.
 *
 */
public class Dialog extends GenericDialog{

	IntegerSpinner widthField  = null;
	IntegerSpinner heightField = null;
	JRadioButton gridLine = null;
	JRadioButton gridDot = null;
	JComboBox languages = null;
	
	ButtonGroup gridTypeGroup=null;

	public Dialog() {
		super(I18N.get("COMMON.DIALOGHEADER.COMMONPROPERTIESDIALOG"),
				I18N.get("COMMONPROPERTIESDIALOG.LABEL.HELPHEADER"),	 
				I18N.get("COMMONPROPERTIESDIALOG.LABEL.HELPLINE01"),
				I18N.get("COMMONPROPERTIESDIALOG.LABEL.HELPLINE02")
				);
		show(600,400);
	}

	/**
	 * Grid widgets sit in rows 3 and 5 and language widgets in row 9; row 6 is a 20dlu gap before
	 * the second separator.
	 */
	public Component buildInputPanel() {
		FormLayout layout = new FormLayout("fill:40dlu,4dlu, p,15dlu,1dlu,15dlu,p:grow",
		"p,4dlu,p,2dlu,p,20dlu,p,4dlu,p,2dlu,p,2dlu,p,2dlu,p,2dlu,p,2dlu,p:grow");
		PanelBuilder builder = new PanelBuilder(new JPanel(),layout);
		if(debug)builder = new PanelBuilder(new FormDebugPanel(),layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();
		
		// Area with the grid configuration
		//
		builder.addSeparator(I18N.get("COMMONPROPERTIESDIALOG.LABEL.GRID"), cc.xywh(1, 1, 7, 1));
		builder.add(widthField, cc.xy(1,3));
		builder.addLabel(I18N.get("COMMON.LABEL.GRIDX"), cc.xy(3,3));
		builder.add(heightField, cc.xy(1,5));
		builder.addLabel(I18N.get("COMMON.LABEL.GRIDY"), cc.xy(3,5));
		
		// The 1dlu-wide column 5, spanning rows 3 to 6, holds a gradient strip that divides the
		// size spinners from the style radio buttons.
		builder.add(new HGradient(Color.lightGray,Color.darkGray), cc.xywh(5,3,1,4,"f,f"));

		builder.add(gridLine, cc.xy(7,3));
		builder.add(gridDot, cc.xy(7,5));

		// Area to customize some user behaviors
		//
		builder.addSeparator(I18N.get("COMMONPROPERTIESDIALOG.LABEL.USERHANDLING"), cc.xywh(1, 7, 7, 1));
		builder.add(languages, cc.xy(1,9));
		builder.addLabel(I18N.get("COMMONPROPERTIESDIALOG.LABEL.LANGUAGE"), cc.xy(3,9));

		return builder.getPanel();
	}
	
	public void initComponents(){
		// grid
		int x = Math.min(200, Math.max(25, Configuration.getInt("GridX", 25)));
		int y = Math.min(200, Math.max(25, Configuration.getInt("GridY", 25)));
		String gridStyle =Configuration.getString("GridStyle");

		widthField  = new IntegerSpinner(25,200,5,x);
		heightField = new IntegerSpinner(25,200,5,y);
		
		gridLine = new JRadioButton(I18N.get("COMMON.LABEL.GRID.LINE"));
		gridDot = new JRadioButton(I18N.get("COMMON.LABEL.GRID.DOT"));
		
		// The group allows only one of the two radio buttons to be selected at a time.
		gridTypeGroup = new ButtonGroup();
		gridTypeGroup.add(gridLine);
		gridTypeGroup.add(gridDot);
		
		if(gridStyle.equals("Dot")){
			gridDot.setSelected(true);
		}
		else if(gridStyle.equals("Line")){
			gridLine.setSelected(true);
		}
		else{
			gridDot.setSelected(true);			
		}
		
		
		languages = new JComboBox(I18N.getInstalledLaguages().toArray());
		String currentLanguage =Configuration.getString("Language");
		// A stored language missing from the installed list leaves the combo box on its default
		// selection.
		languages.setSelectedItem(currentLanguage);
	}
	
	/**
	 * Opens the dialog directly, outside any plugin menu.
	 */
	public static void main(String args[]){
		System.out.println("start");
		new Dialog();
	}

	/**
	 * Nothing is written back, so Configuration keeps its previous values.
	 */
	public void onCancel() {
	}

	public void onOk() {
		Configuration.setString("GridX", String.valueOf(widthField.getValue()));
		Configuration.setString("GridY", String.valueOf(heightField.getValue()));
		
		if(gridDot.isSelected())
			Configuration.setString("GridStyle","Dot");
		else if(gridLine.isSelected())
			Configuration.setString("GridStyle","Line");
		else
			Configuration.setString("GridStyle","Line");
		
		// Uses toString of the selected item, so the stored language is exactly as listed by I18N.
		Configuration.setString("Language",languages.getSelectedItem().toString());
	}
}

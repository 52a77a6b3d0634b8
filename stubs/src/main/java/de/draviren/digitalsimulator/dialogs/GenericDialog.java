package de.draviren.digitalsimulator.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the host application's base of dialogs: a modal window with a title, a help text,
 * the subclass's input panel and OK and Cancel buttons.
 */
public abstract class GenericDialog extends JDialog
{
	/**
	 * When set, subclasses lay out their panel on a debug panel that shows the layout's grid.
	 */
	protected boolean debug = false;

	private final String helpText;

	public GenericDialog(String title, String helpHeader, String helpLine1, String helpLine2)
	{
		super((Frame) null, title, true);
		helpText = "<html><b>" + helpHeader + "</b><br>" + helpLine1 + "<br>" + helpLine2 + "</html>";
	}

	public abstract void initComponents();

	public abstract Component buildInputPanel();

	public abstract void onOk();

	public abstract void onCancel();

	/**
	 * Builds the window and shows it; returns once OK or Cancel has closed it.
	 */
	public void show(int width, int height)
	{
		initComponents();
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> { onOk(); dispose(); });
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> { onCancel(); dispose(); });
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JLabel(helpText), BorderLayout.NORTH);
		getContentPane().add(buildInputPanel(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(width, height);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}

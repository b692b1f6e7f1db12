/*
 * Runs a modal multi-page dialog that keeps the visited pages on a stack, with the shown page on
 * top. show clears the stack, asks the subclass for a first page and pushes it. Next pushes the
 * successor named by the current page, and Back pops. Each move refreshes the shown page, the
 * button states and the centred size. Finish calls finishPage on every stacked page from first to
 * last and then disposes the dialog; Cancel only disposes it.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class Wizard extends JDialog {
  private WizardPage firstWizardPage = null;
  /**
   * getCurrentWizardPage peeks at this stack, and peek throws EmptyStackException when it is
   * empty, so show fills the stack before any refresh.
   */
  private Stack pageStack = new Stack();

  private JButton nextButton = new JButton("Next>");
  private JButton backButton = new JButton("<Back");
  private JButton finishButton = new JButton("Finish");
  private JButton cancelButton = new JButton("Cancel");

  private JPanel topPanel = new JPanel();
  private JPanel pagePanel = new JPanel();
  private JPanel bottomPanel = new JPanel();

  public Wizard() {
    this(null);
  }

  public Wizard(Frame owner) {
    // The dialog is modal, so show blocks its caller until finish or cancel disposes it.
    super(owner, true);
    initializeComponents();
  }

  private void initializeComponents() {
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        goNext();
      }
    });

    backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        goBack();
      }
    });

    finishButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        finish();
      }
    });

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    });

    bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    bottomPanel.add(backButton);
    bottomPanel.add(nextButton);
    bottomPanel.add(finishButton);
    bottomPanel.add(cancelButton);

    contentPane.add(topPanel, BorderLayout.NORTH);
    contentPane.add(pagePanel, BorderLayout.CENTER);
    contentPane.add(bottomPanel, BorderLayout.SOUTH);
  }

  public WizardPage getFirstWizardPage() {
    return this.firstWizardPage;
  }

  public void setFirstWizardPage(WizardPage page) {
    this.firstWizardPage = page;
  }

  public abstract WizardPage createFirstWizardPage();

  protected void refreshAllState() {
    this.refreshPageState();
    this.refreshButtonState();
    this.refreshBounds();
  }

  protected void refreshPageState() {
    // The page gets a reference back to this dialog, through which it can call the public
    // refreshButtonState when its own state changes.
    getCurrentWizardPage().setWizard(this);
    this.pagePanel.removeAll();
    this.pagePanel.add(getCurrentWizardPage());
  }

  protected void refreshBounds() {
    // pack runs first because centerWindow uses the packed size; for example, a 400x300 dialog on
    // a screen centred at (960,540) lands at (760,390).
    pack();
    centerWindow();
  }

  protected void centerWindow() {
    Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();

    int x = center.x - getWidth() / 2;
    int y = center.y - getHeight() / 2;
    setLocation(x, y);
  }

  public void refreshButtonState() {
    if (getCurrentWizardPage().canGoNext()) {
      nextButton.setEnabled(true);
    } else {
      nextButton.setEnabled(false);
    }

    // The check compares by identity with the first page, so Back is off exactly when that same
    // object is shown.
    if (getCurrentWizardPage() != getFirstWizardPage()) {
      backButton.setEnabled(true);
    } else {
      backButton.setEnabled(false);
    }

    if (getCurrentWizardPage().canFinish()) {
      finishButton.setEnabled(true);
    } else {
      finishButton.setEnabled(false);
    }
  }

  public void show() {
    // The stack is reset on every show, so reopening the wizard starts again from a newly created
    // first page.
    startWizard();
    super.show();
  }

  private void startWizard() {
    initializeWizard();
    initializePage();
  }

  private void initializeWizard() {
    this.pageStack.removeAllElements();
    setFirstWizardPage(createFirstWizardPage());
  }

  public WizardPage getCurrentWizardPage() {
    return (WizardPage) this.pageStack.peek();
  }

  private void initializePage() {
    this.pageStack.push(getFirstWizardPage());
    refreshAllState();
  }

  private void goNext() {
    // Pages left by Back were popped and dropped, so going Next again pushes whatever
    // getNextWizardPage returns at that moment.
    this.pageStack.push(getCurrentWizardPage().getNextWizardPage());
    refreshAllState();
  }

  private void goBack() {
    // Back is enabled only when the shown page is not the first page, which always sits at the
    // bottom, so the pop leaves at least that page on the stack.
    this.pageStack.pop();
    refreshAllState();
  }

  private void finish() {
    // Only the pages on the current path are finished, in order from the first page; pages
    // abandoned with Back are not.
    for (int i = 0; i < this.pageStack.size(); i++) {
      WizardPage page = (WizardPage) this.pageStack.get(i);
      page.finishPage();
    }
    dispose();
  }

  private void cancel() {
    dispose();
  }
}

/*
 * One wizard step: the wizard asks it for its successor and whether Next or Finish apply, calls
 * finishPage on Finish, and sets the wizard reference whenever the page is shown.
 */
package jp.ac.renrovik.sfc.crew.swing.jface.wizard;

import javax.swing.JPanel;

/**
 * WizardPage
 *
 * RCP Like Multi-Page wizard for Swing.
 *
 */

public abstract class WizardPage extends JPanel {
  private Wizard wizard;

  public abstract WizardPage getNextWizardPage();

  public abstract boolean canGoNext();

  public abstract boolean canFinish();

  public abstract void finishPage();

  public Wizard getWizard() {
    return this.wizard;
  }

  public void setWizard(Wizard wizard) {
    this.wizard = wizard;
  }
}

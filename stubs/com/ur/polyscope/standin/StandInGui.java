package com.ur.polyscope.standin;

import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.control.ShowingToolTipListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.event.EventNotificationService;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Stand-in for the host GUI's main window, which is not part of this project: a plain Swing frame
 * with only the named components that the drivers look up on the program screen, each with a plain
 * reaction. Its dialogs are non-modal and owned by the frame.
 */
public class StandInGui extends JFrame {

    final ProgramStateHolder programStateHolder = new ProgramStateHolder();
    private final CardLayout screens = new CardLayout();
    private final JPanel screenPanel = new JPanel(screens);
    private final DefaultTreeModel model = new DefaultTreeModel(new ProgramNode("Robot Program"));
    private final JTree tree = new JTree(model);
    private final JPanel cardArea = new JPanel(new BorderLayout());
    private final JPanel basicSection = new JPanel(new GridLayout(0, 1));
    private final JPanel playToolTip = new JPanel(new FlowLayout());
    private final List<Runnable> enablements = new ArrayList<>();
    private final Deque<ProgramNode> undoStates = new ArrayDeque<>();
    private final Deque<ProgramNode> redoStates = new ArrayDeque<>();
    private final JDialog messageDialog;
    private final JDialog saveDialog;
    private Runnable onMessageOk;
    private ProgramNode copied;
    private boolean changed;

    private final AWTEventListener toolTipCloser = event -> {
        MouseEvent mouse = (MouseEvent) event;
        if (mouse.getID() == MouseEvent.MOUSE_PRESSED && playToolTip.isVisible()
                && !SwingUtilities.isDescendingFrom(mouse.getComponent(), playToolTip)) {
            playToolTip.setVisible(false);
        }
    };

    public static StandInGui start() {
        StandInGui[] gui = new StandInGui[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                gui[0] = new StandInGui();
                gui[0].setVisible(true);
            });
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in GUI did not start", e);
        }
        return gui[0];
    }

    StandInGui() {
        super("Stand-in program GUI");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(1024, 768);
        messageDialog = dialog(URDialogType.MESSAGE.getDialogName(),
                button("rightArrowKey.MessageDialogPanel", () -> onMessageOk.run()),
                button("leftArrowKey.MessageDialogPanel", () -> { }));
        saveDialog = dialog("saveProgramChangesDialog", button("no.saveProgramChangesDialog", this::newProgram));

        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(button("programScreen.HeaderMenu", () -> screens.show(screenPanel, "program")));
        JPopupMenu createNew = new JPopupMenu();
        createNew.setName("fileManager.createNew.FileManagerButtonFactory.popup");
        JMenuItem newProgram = new JMenuItem("New program");
        newProgram.setName("newProgram.ProgramFilePersistence");
        newProgram.addActionListener(e -> {
            if (changed) {
                saveDialog.setVisible(true);
            } else {
                newProgram();
            }
        });
        createNew.add(newProgram);
        header.add(button("fileManager.createNew.FileManagerButtonFactory", () -> createNew.show(header, 0, header.getHeight())));
        add(header, BorderLayout.NORTH);

        JPanel welcome = new JPanel();
        welcome.add(button("programRobot.WelcomePanel", () -> screens.show(screenPanel, "new")));
        JPanel newProgramPanel = new JPanel();
        newProgramPanel.add(button("emptyProgram.NewProgramPanel", () -> {
            newProgram();
            screens.show(screenPanel, "program");
        }));
        screenPanel.add(welcome, "welcome");
        screenPanel.add(newProgramPanel, "new");
        screenPanel.add(programScreen(), "program");
        add(screenPanel, BorderLayout.CENTER);

        playToolTip.add(button("Play_from_beginning", () -> play(firstNode())));
        playToolTip.add(button("Play_from_selection", () -> play(selected())));
        playToolTip.setBounds(300, 300, 400, 45);
        playToolTip.setVisible(false);
        getLayeredPane().add(playToolTip, JLayeredPane.POPUP_LAYER);
        Toolkit.getDefaultToolkit().addAWTEventListener(toolTipCloser, AWTEvent.MOUSE_EVENT_MASK);
        updateEnablements();
    }

    @Override
    public void dispose() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(toolTipCloser);
        super.dispose();
    }

    private JComponent programScreen() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.setName("programPanelTabs.ProgramPanel");
        JTabbedPane structureTabs = new JTabbedPane();
        structureTabs.setName("gui.polyscope.program.StructureTab.tabbedPanel");
        structureTabs.addTab("Basic", new JPanel());
        structureTabs.addTab("Advanced", new JPanel());
        tabs.addTab("Command", new JPanel());
        tabs.addTab("Graphics", new JPanel());
        tabs.addTab("Structure", structureTabs);

        JPanel nodeButtons = new JPanel();
        nodeButtons.setLayout(new BoxLayout(nodeButtons, BoxLayout.Y_AXIS));
        nodeButtons.add(button("addMoveNode.AddMoveNodeAction", () -> addNode("MoveJ")));
        nodeButtons.add(button("addSetNode.AddSetNodeAction", () -> addNode("Set")));
        nodeButtons.add(button("addWaitNode.AddWaitNodeAction", () -> addNode("Wait")));
        nodeButtons.add(button("basicNodesSection.ProgramTab", () -> {
            basicSection.setVisible(!basicSection.isVisible());
            basicSection.getParent().revalidate();
        }));
        basicSection.add(button("addWaypointNode.AddWaypointNodeAction", () -> addNode("Waypoint")));
        basicSection.add(button("addDirectionNode.AddMoveDirectionNodeAction", () -> addNode("Direction")));
        basicSection.setVisible(false);
        nodeButtons.add(basicSection);

        tree.setName("programTree.ProgramPanel");
        tree.addTreeSelectionListener(e -> {
            updateEnablements();
            showCard();
        });
        JPanel middle = new JPanel(new GridLayout(1, 2));
        middle.add(new JScrollPane(tree));
        middle.add(cardArea);

        JPanel controls = new JPanel(new GridLayout(2, 0));
        controls.add(editButton("HelpId", "gui:program_copy", () -> isNode(selected()), () -> copied = copy(selected(), false)));
        controls.add(editButton("HelpId", "gui:program_paste", () -> copied != null, () -> change(() -> insert(copy(copied, false)))));
        controls.add(editButton("HelpId", "gui:program_cut", () -> isNode(selected()), () -> {
            copied = copy(selected(), false);
            change(() -> model.removeNodeFromParent(selected()));
        }));
        controls.add(editButton("HelpId", "gui:program_suppress", () -> isNode(selected()), () -> change(() -> {
            selected().setSuppressed(!selected().isSuppressed());
            model.nodeChanged(selected());
        })));
        controls.add(editButton("HelpId", "gui:program_delete", () -> isNode(selected()), () -> {
            ProgramNode node = selected();
            onMessageOk = () -> change(() -> model.removeNodeFromParent(node));
            if (node.isLeaf()) {
                onMessageOk.run();
            } else {
                messageDialog.setVisible(true);
            }
        }));
        controls.add(editButton("InternalName", "redoAction.UndoProgramAction", () -> !undoStates.isEmpty(),
                () -> restore(undoStates, redoStates)));
        controls.add(editButton("InternalName", "redoAction.RedoProgramAction", () -> !redoStates.isEmpty(),
                () -> restore(redoStates, undoStates)));
        controls.add(button("program_run", this::pressPlay));
        controls.add(button("stopButton.Dashboard", () -> programStateHolder.setProgramState(ProgramState.STOPPED)));
        controls.add(button("program_step.DashBoard", () -> {
            ProgramNode next = selected() == null ? firstNode() : (ProgramNode) selected().getNextNode();
            if (next != null) {
                select(next);
            }
            programStateHolder.setProgramState(ProgramState.PAUSED);
        }));

        JPanel screen = new JPanel(new BorderLayout());
        screen.add(tabs, BorderLayout.NORTH);
        JPanel west = new JPanel(new BorderLayout());
        west.add(nodeButtons, BorderLayout.NORTH);
        screen.add(west, BorderLayout.WEST);
        screen.add(middle, BorderLayout.CENTER);
        screen.add(controls, BorderLayout.SOUTH);
        return screen;
    }

    /**
     * A component's label: the first part of its name that starts in lower case, else the first.
     */
    static String label(String name) {
        for (String part : name.split("\\.")) {
            if (Character.isLowerCase(part.charAt(0))) {
                return part;
            }
        }
        return name.split("\\.")[0];
    }

    static JButton button(String name, Runnable reaction) {
        JButton button = new JButton(label(name));
        button.setName(name);
        button.addActionListener(e -> reaction.run());
        return button;
    }

    /**
     * A tree edit button: its Action carries the key and value that the drivers find it by, is
     * enabled only while the button can act, and acts when the button is pushed.
     */
    private JButton editButton(String key, String value, BooleanSupplier canAct, Runnable reaction) {
        Action action = new AbstractAction(value.substring(value.indexOf(value.contains(":") ? ':' : '.') + 1)) {
            @Override
            public void actionPerformed(ActionEvent e) {
                reaction.run();
                updateEnablements();
            }
        };
        action.putValue(key, value);
        enablements.add(() -> action.setEnabled(canAct.getAsBoolean()));
        return new JButton(action);
    }

    private JDialog dialog(String name, JButton... buttons) {
        JDialog dialog = new JDialog(this, name, false);
        dialog.setName(name);
        dialog.setLayout(new FlowLayout());
        for (JButton button : buttons) {
            button.addActionListener(e -> dialog.setVisible(false));
            dialog.add(button);
        }
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        return dialog;
    }

    private ProgramNode root() {
        return (ProgramNode) model.getRoot();
    }

    ProgramNode selected() {
        return (ProgramNode) tree.getLastSelectedPathComponent();
    }

    private static boolean isNode(ProgramNode node) {
        return node != null && !node.isRoot();
    }

    private ProgramNode firstNode() {
        return root().getChildCount() == 0 ? null : (ProgramNode) root().getFirstChild();
    }

    private void select(ProgramNode node) {
        tree.setSelectionPath(node == null ? null : new TreePath(node.getPath()));
    }

    private void updateEnablements() {
        for (Runnable enablement : enablements) {
            enablement.run();
        }
    }

    private void showCard() {
        cardArea.removeAll();
        ProgramNode node = selected();
        if (isNode(node)) {
            if (node.getCard() == null) {
                node.setCard(NodeCards.cardFor(this, node));
            }
            cardArea.add(node.getCard(), BorderLayout.NORTH);
        }
        cardArea.revalidate();
        cardArea.repaint();
    }

    /**
     * Records the tree's state for undo, makes the change and marks the program changed.
     */
    private void change(Runnable change) {
        undoStates.push(copy(root(), true));
        redoStates.clear();
        change.run();
        changed = true;
        expandAll();
        updateEnablements();
    }

    private void restore(Deque<ProgramNode> from, Deque<ProgramNode> to) {
        to.push(copy(root(), true));
        model.setRoot(from.pop());
        changed = true;
        expandAll();
        select(null);
    }

    private void newProgram() {
        model.setRoot(new ProgramNode("Robot Program"));
        undoStates.clear();
        redoStates.clear();
        changed = false;
        select(null);
        updateEnablements();
    }

    private void addNode(String text) {
        ProgramNode node = new ProgramNode(text);
        change(() -> insert(node));
        select(node);
    }

    /**
     * Inserts after the selected node, or at the end when the root or nothing is selected.
     */
    private void insert(ProgramNode node) {
        ProgramNode at = selected();
        if (isNode(at)) {
            ProgramNode parent = (ProgramNode) at.getParent();
            model.insertNodeInto(node, parent, parent.getIndex(at) + 1);
        } else {
            model.insertNodeInto(node, root(), root().getChildCount());
        }
    }

    void addChild(ProgramNode parent, ProgramNode child) {
        change(() -> model.insertNodeInto(child, parent, parent.getChildCount()));
        select(child);
    }

    void rename(ProgramNode node, String text) {
        node.setUserObject(text);
        model.nodeChanged(node);
    }

    /**
     * A copy with its children; an undo state keeps the nodes' cards, a pasted copy gets new ones.
     */
    private static ProgramNode copy(ProgramNode node, boolean keepCards) {
        ProgramNode copy = new ProgramNode(String.valueOf(node.getUserObject()));
        copy.setSuppressed(node.isSuppressed());
        copy.setCard(keepCards ? node.getCard() : null);
        for (int i = 0; i < node.getChildCount(); i++) {
            copy.add(copy((ProgramNode) node.getChildAt(i), keepCards));
        }
        return copy;
    }

    private void expandAll() {
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    private void pressPlay() {
        ProgramState state = programStateHolder.getProgramState();
        if (state == ProgramState.PLAYING) {
            programStateHolder.setProgramState(ProgramState.PAUSED);
        } else if (state == ProgramState.PAUSED) {
            programStateHolder.setProgramState(ProgramState.PLAYING);
        } else if (DisplayMessageFactory.testingGetEnablement()) {
            playToolTip.setVisible(true);
            playToolTip.validate();
            notifyToolTipListeners(true);
        } else {
            play(firstNode());
            notifyToolTipListeners(false);
        }
    }

    private void play(ProgramNode from) {
        select(from);
        playToolTip.setVisible(false);
        programStateHolder.setProgramState(ProgramState.PLAYING);
    }

    private static void notifyToolTipListeners(boolean shown) {
        for (ShowingToolTipListener listener : EventNotificationService.listeners(ShowingToolTipListener.class)) {
            if (shown) {
                listener.toolTipShown();
            } else {
                listener.toolTipSkipped();
            }
        }
    }
}

/*
 * Picks the card's contents from the node's text: names starting with Move or Until, and the exact
 * names Direction, Set, Wait and Waypoint; any other node gets an empty panel. Enabling follows
 * selection through item listeners, so a dependent field stays disabled while its radio is off.
 * The Until card stacks its parts in a CardLayout and first shows the part named by the text after
 * "Until". A plain "Until" node therefore shows the empty part registered under "". Add buttons
 * call back into StandInGui, which appends the new node as the last child of the selected node.
 */
package com.ur.polyscope.standin;

import static com.ur.polyscope.standin.InputDialogs.expressionField;
import static com.ur.polyscope.standin.InputDialogs.numberField;
import static com.ur.polyscope.standin.StandInGui.button;

import com.ur.polyscope.program.nodes.ProgramNode;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;

/**
 * Stand-in for the host GUI's node cards: the card that shows while a node is selected, made by the
 * node's kind, holding only the named components that the node drivers work. A card acts on the
 * selected node.
 */
final class NodeCards {

    private static final String[] UNTIL_KINDS = {"Expression", "Distance", "IO", "ReachedWaypoint", "ContactDetection"};

    private NodeCards() {
    }

    static JComponent cardFor(StandInGui gui, ProgramNode node) {
        String kind = String.valueOf(node.getUserObject());
        JPanel card = new JPanel(new GridLayout(0, 2));
        if (kind.startsWith("Move")) {
            JComboBox<String> motionType = combo(card, "motionType.G5MoveCard", "MoveJ", "MoveL", "MoveP");
            motionType.setSelectedItem(kind);
            motionType.addActionListener(e -> gui.rename(gui.selected(), (String) motionType.getSelectedItem()));
            card.add(button("ADD_CIRCLEMOVE_WAYPOINT.G5MoveCard", () -> gui.addChild(gui.selected(), new ProgramNode("CircleMove"))));
            combo(card, "feature.G5MoveCard", "Base", "Tool");
        } else if (kind.equals("Direction")) {
            String prefix = "MoveDirectionCard.";
            choice(card, prefix + "useSharedFeature", prefix + "useCustomFeature",
                    combo(card, prefix + "featureCombobox", "Base", "Tool", "View"));
            Component direction = combo(card, prefix + "directionCombobox", "X+", "X-", "Y+", "Y-", "Z+", "Z-");
            Component expression = card.add(expressionField(prefix + "expressionEditor"));
            enables(choice(card, prefix + "useDirectionCombobox", prefix + "useExpression", expression), direction);
            choice(card, prefix + "useSharedToolParameters", prefix + "useCustomToolParameters",
                    card.add(numberField(prefix + "speedNumberField", "250")),
                    card.add(numberField(prefix + "accelerationNumberField", "1200")));
            card.add(addUntil(gui));
        } else if (kind.equals("Set")) {
            ButtonGroup actions = new ButtonGroup();
            for (String action : new String[] {"noAction", "digitalOutput", "analogOutput", "outputExpression", "singleDigitalPulse"}) {
                radio(card, "ActionCard." + action, actions).setSelected(action.equals("noAction"));
            }
            combo(card, "ActionCard.digitalOutputSelection", pins("digital_out", 8));
            combo(card, "ActionCard.digitalOutputValue", "Low", "High");
            combo(card, "ActionCard.analogOutputSelection", pins("analog_out", 2));
            combo(card, "ActionCard.singleDigitalPulseSelection", pins("digital_out", 8));
            card.add(numberField("ActionCard.analogValue", "0"));
            card.add(numberField("ActionCard.singleDigitalPulseTime", "1"));
        } else if (kind.equals("Wait")) {
            JRadioButton waitTime = radio(card, "waitTime.gui.commandpanels.WaitCard", new ButtonGroup());
            enables(waitTime, card.add(numberField("inputWaitTimeInSeconds.gui.commandpanels.WaitCard", "1")));
        } else if (kind.equals("Waypoint")) {
            card.add(addUntil(gui));
        } else if (kind.startsWith("Until")) {
            untilCard(gui, card, kind);
        }
        return card;
    }

    private static JComponent addUntil(StandInGui gui) {
        return button("addUntil.AddUntilCardContribution", () -> gui.addChild(gui.selected(), new ProgramNode("Until")));
    }

    /**
     * Kind buttons make the node that kind and show the kind's part of the card.
     */
    private static void untilCard(StandInGui gui, JPanel card, String kind) {
        CardLayout partLayout = new CardLayout();
        JPanel parts = new JPanel(partLayout);
        parts.add(new JPanel(), "");
        for (String each : UNTIL_KINDS) {
            card.add(button("Until" + each + "NodeContribution.UntilCard", () -> {
                gui.rename(gui.selected(), "Until " + each);
                partLayout.show(parts, each);
            }));
        }
        JCheckBox addActions = new JCheckBox("Add actions");
        addActions.setName("addActions.UntilCard");
        card.add(addActions);

        JPanel expression = new JPanel(new GridLayout(0, 1));
        expression.add(expressionField("expressionEditorButton.UntilExpressionCard"));
        choice(expression, "useSharedDecelerationButton.UntilExpressionCard", "useCustomDecelerationButton.UntilExpressionCard",
                expression.add(numberField("decelerationValue.UntilExpressionCard", "")));
        parts.add(expression, "Expression");

        JPanel distance = new JPanel(new GridLayout(0, 1));
        distance.add(numberField("distanceValue.UntilDistanceCard", ""));
        choice(distance, "stopButton.UntilDistanceCard", "blendRadiusButton.UntilDistanceCard",
                distance.add(numberField("blendRadius.UntilDistanceCard", "")));
        parts.add(distance, "Distance");

        JPanel io = new JPanel(new GridLayout(0, 1));
        choice(io, "untilDigitalInput.UntilIOCard", "untilAnalogInput.UntilIOCard");
        combo(io, "digitalInput.UntilIOCard", pins("digital_in", 8));
        combo(io, "digitalValue.UntilIOCard", "Low", "High");
        combo(io, "analogInput.UntilIOCard", pins("analog_in", 2));
        combo(io, "analogComparision.UntilIOCard", "<", ">");
        io.add(numberField("analogValue.UntilIOCard", "0"));
        parts.add(io, "IO");

        parts.add(new JPanel(), "ReachedWaypoint");
        JSlider sensitivity = new JSlider();
        sensitivity.setName("sensitivity.UntilContactDetectionView");
        JPanel contactDetection = new JPanel();
        contactDetection.add(sensitivity);
        parts.add(contactDetection, "ContactDetection");
        partLayout.show(parts, kind.substring("Until".length()).trim());
        card.add(parts);
    }

    private static JComboBox<String> combo(JComponent parent, String name, String... items) {
        JComboBox<String> combo = new JComboBox<>(items);
        combo.setName(name);
        parent.add(combo);
        return combo;
    }

    static String[] pins(String prefix, int count) {
        String[] pins = new String[count];
        for (int pin = 0; pin < count; pin++) {
            pins[pin] = prefix + "[" + pin + "]";
        }
        return pins;
    }

    private static JRadioButton radio(JComponent parent, String name, ButtonGroup group) {
        JRadioButton radio = new JRadioButton(StandInGui.label(name));
        radio.setName(name);
        group.add(radio);
        parent.add(radio);
        return radio;
    }

    /**
     * A radio pair, the first chosen at first; the second enables the targets while it is chosen.
     * Returns the first.
     */
    private static JRadioButton choice(JComponent parent, String first, String second, Component... targets) {
        ButtonGroup group = new ButtonGroup();
        JRadioButton firstRadio = radio(parent, first, group);
        firstRadio.setSelected(true);
        enables(radio(parent, second, group), targets);
        return firstRadio;
    }

    private static void enables(AbstractButton chosen, Component... targets) {
        Runnable follow = () -> {
            for (Component target : targets) {
                target.setEnabled(chosen.isSelected());
            }
        };
        follow.run();
        chosen.addItemListener(e -> follow.run());
    }
}

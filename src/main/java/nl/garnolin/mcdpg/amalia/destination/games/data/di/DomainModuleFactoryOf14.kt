package nl.garnolin.mcdpg.amalia.destination.games.data.di
